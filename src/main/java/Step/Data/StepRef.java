/*
 * Assigns integer codes 0 to 7 to the step kinds and holds matching name lists. The extensions
 * array has eight entries, one per code. The static methods map a kind code to the code or names
 * allowed after it, and any code not tested explicitly falls through to the default on each
 * method's last line.
 */
package Step.Data;

public class StepRef {
	/* save index[저장 인덱스] : 절차 => step_2 => step_file */
	/* Step 저장 순서 인덱스 */
	public static final int STEP = 0;
	public static final int ALTSTEPS = 1;
	public static final int ALTSTEPLIST = 2;
	public static final int STEPLIST = 3;
	public static final int STEPCORE = 4;
	public static final int CLOSEDSTEPCORE = 5;
	public static final int OPENEDSTEPCORE = 6;
	public static final int STEPCASE = 7;
	
	public static final String[] STEPCORETYPE = { "STEPCORE", "CLOSEDSTEPCORE", "OPENEDSTEPCORE" }; 
	public static final String[] STEPLISTTYPE = { "STEPLIST" };
	public static final String[] ALTSTEPLISTTYPE = { "ALTSTEPLIST" };
	public static final String[] ALTSTEPSTYPE = { "ALTSTEPS" };
	public static final String[] STEPCASETYPE = { "STEPCASE" };
	public static final String[] STEPCASENEXT = { "STEP", "ALTSTEPS", "ALTSTEPLIST", "STEPLIST", "STEPCORE", "CLOSEDSTEPCORE", "OPENEDSTEPCORE", "STEPCASE" };
	public static final String[] STEPCORENEXT = { "STEPLIST", "ALTSTEPLIST" };
	public static final String[] STEPLISTNEXT = { "STEP", "ALTSTEPS" };
	public static final String[] ALTSTEPLISTNEXT = { "STEPCORE", "CLOSEDSTEPCORE", "OPENEDSTEPCORE" };
	public static final String[] ALTSTEPSNEXT = { "STEP" };
	
	public static final String[] extensions = { "stp", "aps", "als", "stl", "sca", "scc", "sco", "stc" };
	
	/* stepcore의 endstep을 받을 때 */
	public static final int afterStepCore(int id) {
		if(id == ALTSTEPS)
			return ALTSTEPLIST;
		return STEPLIST;
	}
	
	public static final int afterStepCase(int id) {
		// Codes 0..7 pass through unchanged; anything else, such as 9 or -1, becomes STEP.
		return (id >= 0 && id <= STEPCASE) ? id : STEP;
	}
	
	/* steplist를 받을 때 */
	public static final int afterStepList(int id) {
		return (id == ALTSTEPS) ? ALTSTEPS : STEP;
	}
	
	/* altsteps를 받을 때 */
	public static final int afterAltSteps(int id) {
		// The argument is ignored; the result is always STEP.
		return STEP;
	}
	
	/* altsteplist를 받을 때 */
	public static final int afterAltStepList(int id) {
		// STEP maps to STEPCORE, ALTSTEPS to CLOSEDSTEPCORE, and every other code, including
		// out-of-range ones, to OPENEDSTEPCORE.
		if(id == STEP)
			return STEPCORE;
		else if(id == ALTSTEPS)
			return CLOSEDSTEPCORE;
		return OPENEDSTEPCORE;
	}
	
	/* stepcore를 받을 때 */
	public static final String[] stepCoreType(int id) {
		if(id == ALTSTEPS)
			return ALTSTEPSTYPE;
		else if(id == STEPLIST)
			return STEPLISTTYPE;
		else if(id == ALTSTEPLIST)
			return ALTSTEPLISTTYPE;
		else if(id == STEPCASE)
			return STEPCASETYPE;
		// STEP and all three core codes, as well as unknown codes, get the three core names.
		return STEPCORETYPE;
	}
	
	public static final String[] nextStepType(int id) {
		if(id == STEPLIST)
			return STEPLISTNEXT;
		else if(id == ALTSTEPLIST)
			return ALTSTEPLISTNEXT;
		else if(id == STEPCASE)
			return STEPCASENEXT;
		else if(id == ALTSTEPS)
			return ALTSTEPSNEXT;
		// STEP, the core codes and unknown codes all receive STEPCORENEXT.
		return STEPCORENEXT;
	}	
	
	public static final int stepCoreChange(int id) {
		// Same mapping as afterAltStepList.
		if(id == STEP)
			return STEPCORE;
		else if(id == ALTSTEPS)
			return CLOSEDSTEPCORE;
		return OPENEDSTEPCORE;			
	}
}
