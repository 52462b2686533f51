package OpenTools;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JFileChooser;

/** 파일오픈(File Open)
 * 
 * @class OpenAction
 * @parent Serializable
 * @see [[JFileChooser]]
 */
public class OpenAction implements Serializable, OpenFilter {
	
	private File location = null;/*보관장소(location) */
	private File[] files = null;/*파일이름(file name) */
	private Object[] openedObjects = null;/*반환할 객체(object to return with) */
	private JFileChooser fileChooser = null;/*파일선택기(File chooser) */
	private boolean fileFolder = true;/*파일과 폴더(File or Folder), true(file), false(folder) */
	private boolean both = false;/*파일과 폴더 모두(Both, file and folder), false(default) */
	private boolean multipleSelection = false;/*다중 선택(Multiple selection), true(can select multiple), false(can only select one) */
	private boolean sub = false;/*하위폴더(sub folders) */
	private boolean objectBank = false;/*객체은행 생성(make an object bank) */
	private OpenFilter openFilter = null;/*인터페이스를 구현한 클래스의 객체(class that interfaces object) */
	private int depth = 0;/*해석할 깊이(depth to explain) */
	
	/** 클래스 생성(classic)
	 * @post-condition => 파일선택기를 생성한다(Create File Chooser)
	 */
	public OpenAction() {
		fileChooser = new JFileChooser();
		setBoth(true);/*파일과 폴더 모두 선택가능(can select both file and folder) */
		setMultipleSelection(false);/*단일 선택(single selection) */
		/* 기본 필터를 일단 이것으로(default filter will be this for now) */
		openFilter = this;
		fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
	}
	
	/** 보관장소 설정(Set where to open)
	 * @param location - 보관장소(location)
	 */
	public void setLocation(File location) {
		this.location = location;
		if(!location.isDirectory())
			location.mkdirs();/*디렉토리가 없으면 생성한다(create the directory if missing) */
		fileChooser.setCurrentDirectory(location);
	}
	
	/** 보관장소 알기(know where to open)
	 * @return location - 보관장소(location)
	 */
	public File getLocation() { return fileChooser.getCurrentDirectory(); };
	
	/** 뽑기 필터 설정(Filter to sift)
	 * @param openFilter - 필러클래스 객체(filter class object)
	 */
	public void setOpenFilter(OpenFilter openFilter) {
		if(openFilter != null)
			this.openFilter = openFilter;
	}
	
	/** 파일/폴더이름(Set file or folder)
	 * @return fileFolderName - 이름(name)
	 */
	public String getName() {
		if(hasFile() && getFile().getName().lastIndexOf(".") == -1)
			return getFile().getName();/*확장자가 없는 경우(no extension) */
		else if(hasFile())
			return getFile().getName().substring(0,getFile().getName().lastIndexOf("."));
		else
			return "";
	}
	
	/** title 설정(set the title)
	 * @param s - 제목(title)
	 */
	public void setTitle(String s) { fileChooser.setDialogTitle(s); }
	
	/** 파일/폴더 설정(Set file/folder)
	 * @param fileFolder - 파일/폴더(file/folder), file-true, folder-false
	 */
	public void setType(boolean fileFolder) {
		if(!both)
			this.fileFolder = fileFolder;
	}
	
	/** 하위폴더 설정(Set sub folders)
	 * @param sub - 하위폴더(sub folders)
	 * @param depth - 해석할 깊이(depth to search)
	 */
	public void setSubFolder(boolean sub, int depth) {
		this.sub = sub;
		this.depth = depth;
	}
	
	
	/** 파일과 폴더 선택(file and folder select)
	 * @param both - 둘다선택 가능(both)
	 */
	public void setBoth(boolean both) {
		this.both = both;
	}
	
	public void createObjectBank(boolean objectBank) {
		this.objectBank = objectBank;
	}
	
	/** 다중선택 사용(allow multiple selection)
	 * @param multipleSelection - 다중선택(multiple selection)
	 */
	public void setMultipleSelection(boolean multipleSelection) {
		this.multipleSelection = multipleSelection;
		fileChooser.setMultiSelectionEnabled(this.multipleSelection);
	}
	
	/** 파일 존재유무 알기(know if file exists)
	 * @return file - 파일(file)
	 */
	public boolean hasFile() {
		if(files == null)
			return false;
		
		if(files[0].isFile())
			return true;
		
		return false;
	}
	
	/** 폴더 존재유무 알기(know if folder exists)
	 * @return folder - 폴더(folder)
	 */
	public boolean hasFolder() {
		if(files == null)
			return false;
		
		if(files[0].isDirectory())
			return true;
		
		return false;
	}
	
	/** 파일(get file)
	 * @return file - 파일(file)
	 */
	public File getFile() { 
		if(hasFile() || hasFolder())
			return files[0]; 
		return null;
	}
	
	/** 파일(get files)
	 * @return files - 파일(files)
	 */
	public File[] getFiles() { return files; }
	
	/** 파일과 객체 존재유무(have file and object or not)
	 * @return has - 파일과 객체(know if there is object)
	 */
	public boolean hasObject() {
		if(openedObjects != null && openedObjects.length > 0)
			if(openedObjects[0] != null)
		        return true;
        return false;	    
	}
	
	/** 객체 가져오기(get object with the file)
	 * @return object - 객체(object)
	 */
	public Object getObject() {
		if(hasObject())
			return openedObjects[0];
		return null;
	}
	
	/** 객체 가져오기(get object with the file)
	 * @return object - 객체(object)
	 */
	public Object[] getObjects() { return openedObjects; }
	
	/** 파일선택기로 열기(open with the file chooser)
	 * @return 선택 여부(true if a selection was approved)
	 */
	public boolean openAs() {
		if(multipleSelection) {
			if(fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {/*파일선택기(File chooser) */
				File[] files = fileChooser.getSelectedFiles();/*gets the files(파일을 가져온다) */
				open(files);
				return true;
			}
			
		} else {
			if(fileChooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION) {/*파일선택기(File chooser) */
				File file = fileChooser.getSelectedFile();/*gets the file(파일을 가져온다) */
				open(file);
				return true;
			}
		}		
		return false;
	}
	
	public void open(File file) {
		if(file == null)
			return;
		
		File[] files = {file};
		open(files);
	}
	
	/** 파일 오픈(file open)
	 * @param files - 파일(files)
	 */
	public void open(File[] files) {
		if(files == null || files.length == 0)
			return;	
		
		openedObjects = null;
		this.files = null;
		
		ArrayList fileCheck = new ArrayList();
		ArrayList objectCheck = new ArrayList();
		
		sifter(fileCheck, objectCheck, files, -1);
		
		if(fileCheck.size() > 0) {		
			this.files = new File[fileCheck.size()];
			for(int i=0; i<fileCheck.size(); i++) {
				this.files[i] = (File)fileCheck.get(i);
			}			
		}
		
		if(objectBank) {
			openedObjects = objectCheck.toArray();
		}
	}
	
	private void sifter(ArrayList fileCheck, ArrayList objectCheck, File[] files, int depth) {
		if(depth < this.depth && files != null && files.length > 0) {/*읽을 수 없는 폴더는 null(an unreadable folder gives null) */
			for(int i=0; i<files.length; i++) {
				if(files[i].isDirectory()) {
					if(both || !fileFolder)
						fileCheck.add(files[i]);
					if(sub || depth < 0)/*고른 폴더 밑의 하위폴더는 sub일 때만(sub folders of a chosen folder only with sub) */
						sifter(fileCheck, objectCheck, files[i].listFiles(), depth+1);
				} else if(files[i].isFile()) {
					if(both || fileFolder) {
						if(objectBank) {
							Object object = opening(files[i]);
							if(!openFilter.filter(object)) {
								objectCheck.add(object);
								fileCheck.add(files[i]);
							}								
						} else
							fileCheck.add(files[i]);
					}
				}
			}
		}
	}
	
	public Object opening(File file) {
		Object object = null;
		try (FileInputStream fis = new FileInputStream(file);
			BufferedInputStream bis = new BufferedInputStream(fis);
			ObjectInputStream in = new ObjectInputStream(bis)) {
		
			object = in.readObject();
		} catch (IOException | ClassNotFoundException e) {}
		
		return object;
	}
		
	/** 기본필터(default filter)
	 * @param object - 체크할 객체(Object to check)
	 * @return boolean - 필터내용(filter content), true(걸러냄, filter out), false(통과, pass)
	 * @overriden this[OpenFilter.java]
	 */
	public boolean filter(Object object) {		
        if(object == null)
        	return true;
        return false;
	}
}
