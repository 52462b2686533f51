package OpenTools;

/** 파일열기 필터
 * 
 * @interface OpenFilter
 */
public interface OpenFilter {
	
	/** fileopen 허가여부 판별필터
	 * @return boolean - filter
	 */
	boolean filter(Object obj);	
}
