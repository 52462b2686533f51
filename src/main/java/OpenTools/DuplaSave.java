package OpenTools;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/** 파일저장(File Save Function)
 * 
 * @class DuplaSave
 * @parent Serializable
 * @see [[JFileChooser]]
 */
public class DuplaSave implements Serializable {

	private File location = null;/*보관장소(location) */
	private File original = null;/*원본파일(original file) */
	private boolean fileFolder = true;/*파일과 폴더(File or Folder), true(file), false(folder) */
	private boolean both = false;/*파일과 폴더 모두(Both, file and folder), false(default) */
	private Object saveObject = null;/*저장할 객체(object to save) */
	private JFileChooser fileChooser = null;/*파일선택기(File chooser) */
	private char mark = '_';/*중복파일이 있을경우 사용할 부호(mark to use when a dupla file exists) */
	private String separator = ".";/*이름과 확장자사이에 놓을 부호(mark place between name and extension) */
	private String extension = "";/*확장자(extension) */
	
	/** 클래스 생성(classic)
	 * @post-condition => 파일선택기를 생성한다(Create File Chooser)
	 */
	public DuplaSave() {
		fileChooser = new JFileChooser();
	}
	
	/** 보관장소 설정(Set where to save)
	 * @param location - 보관장소(location)
	 */
	public void setLocation(File location) {
		this.location = location;
		if(!location.isDirectory())
			location.mkdirs();/*디렉토리가 없으면 생성한다(create the directory if missing) */
		fileChooser.setCurrentDirectory(location);
	}
	
	/** 파일설정(Set file to save)
	 * @post-condition => get the location and name from the parameter
	 * @param file - 파일(file)
	 */
	public void setFile(File file) {
		File parent = file.getAbsoluteFile().getParentFile();
		setLocation(parent != null ? parent : file);
		setFileName(file.getName());		
		fileChooser.setSelectedFile(file);
	}
	
	/** 파일 이름 설정(Set file name)
	 * @param fileName- 파일이름(file name)
	 */
	public void setFileName(String fileName) {
		if(fileName.lastIndexOf(separator+extension) == -1) {/*이름끝에 확장자가 없는경우(no extension at the end) */
			if(fileName.lastIndexOf(separator) < 1) 
				fileName += separator+extension;/*제일 끝에 두 부호가 모두 없는 경우(no both at the end) */
			else if(fileName.lastIndexOf(separator) == fileName.length()-1)
				fileName += extension;/*부호가 있지만 제일 끝에 부호가 있는 경우(has separator at the end) */
			else
				fileName += separator+extension;/*부호가 중간에 있는 경우, 틀린 확장자이므로 수정 (separator in the middle, wrong => modify extension) */
		}		
		original = new File(location, fileName);
	}
	
	/** 확장자 설정(Set extension)
	 * @param extension - 확장자(extension), null설정 방지(null protection)
	 */
	public void setExtension(String extension) {
		if(extension != null)
			this.extension = extension;
	}
	
	/** 기호 설정(Set separator)
	 * @param separator - 기호(sperator), null설정 방지(null protection)
	 */
	public void setSeparator(String separator) {
		if(separator != null)
			this.separator = separator;
	}
	
	/** 확장자(Extension)
	 * @return extension - 확장자(extension)
	 */
	public String getExtension() { return extension; }
	
	/** 기호(Separator)
	 * @return separator - 기호(sperator)
	 */
	public String getSeparator() { return separator; }
	
	/** 파일 이름(File name)
	 * @return fileName - 파일이름(file name)
	 */
	public String getName() { return original.getName().substring(0,original.getName().lastIndexOf(separator));  }
	
	/** 파일 이름과 확장자(File name and extension)
	 * @return fileName - 파일이름(file name)
	 */
	public String getFileName() { return original.getName(); }
	
	/** 파일/폴더 설정(Set file/folder)
	 * @param fileFolder - 파일/폴더(file/folder), file-true, folder-false
	 */
	public void setType(boolean fileFolder) {
		if(!both) {
			this.fileFolder = fileFolder;
			if(this.fileFolder)/*파일(file) */
				fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			else/*폴더(folder) */
				fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}
	}
	
	/** 파일과 폴더 선택(file and folder select)
	 * @param both - 둘다선택 가능(both)
	 */
	public void setBoth(boolean both) {
		this.both = both;
		if(both)/* 파일과 디렉토리(Files and directories) */
			fileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		else
			setType(fileFolder);
	}
	
	/** 중부방지를 위한 부호 설정(Set a signal to protect double document)
	 * @param mark - 부호(mark)
	 */
	public void setMark(char mark) {
		this.mark = mark;
	}
	
	/** 저장객체(Object to save)
	 * @param saveObject - 저장할 객체(object to save)
	 */
	public void setObject(Object saveObject) {
		this.saveObject = saveObject;
	}
	
	/** 저장(Save)
	 */
	private void saving() {
		if(saveObject != null && original != null && location != null) {
			try (FileOutputStream fos = new FileOutputStream(original);
				BufferedOutputStream bos = new BufferedOutputStream(fos);
				ObjectOutputStream out = new ObjectOutputStream(bos)) {
				out.writeObject(saveObject);
			} catch (IOException e) {
				JOptionPane.showMessageDialog(null, e.toString(), "Save", JOptionPane.ERROR_MESSAGE);/*저장 실패를 알림(tell that the save failed) */
			}
		}
	}
	
	/** 중복 저장(duple save)
	 */
	public void duplaSave() {
		original = duplicateName();/*중복 이름을 체크하여 해소함(check and resolve overlapped name) */
		saving();
	}
	
	/** 저장(Save)
	 * @post-condition => saves existing object
	 */
	public void save() {
		saving();
	}
	
	/** 다른이름으로 저장(Save As)
	 * @post-condition => changes everything to new path(user select) and saves the object
	 */
	public void saveAs() {
		if(fileChooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {/*파일선택기(File chooser) */
			File file = fileChooser.getSelectedFile();/*gets the file(파일을 가져온다) */
			if(file != null) {
				setLocation(new File(file.getParent()));
				setFileName(file.getName());
				try (FileOutputStream fos = new FileOutputStream(original);
					BufferedOutputStream bos = new BufferedOutputStream(fos);
					ObjectOutputStream out = new ObjectOutputStream(bos)) {
					out.writeObject(saveObject);
				} catch (IOException e) {
					JOptionPane.showMessageDialog(null, e.toString(), "Save", JOptionPane.ERROR_MESSAGE);/*저장 실패를 알림(tell that the save failed) */
				}
			}
		}		
	}
	
	/** 중복 파일/폴더 이름 체크(Check dupla files/folders name)
	 * @return 중복없는 파일(non dupla file)
	 */
	private File duplicateName() {/*파일이 없으면(no file) */
		if(!both) {
			if(!original.isFile() && fileFolder) /* 현재것이 사용가능(file OK) */
				return original;
			else if(!original.isDirectory() && !fileFolder) /* 현재것이 사용가능(folder OK) */
				return original;
		}
		String nm = original.getName();/* 원본파일의 이름(original file's name) */
		String tmp = null;/* 편집중인 이름(editing name) */
		File dp = null;
		
		if(nm.lastIndexOf(separator) == -1)
			tmp = nm;
		else
			tmp = nm.substring(0, nm.lastIndexOf(separator));
		
		int point = tmp.lastIndexOf(mark);
		do {
			if(point < 1) {/* 이름에 부호가 없는경우 -> 붙여줌(mark not in file name or only at its start, put one - will check) */
				tmp += mark;
				point = tmp.lastIndexOf(mark);
			}
			
			if(point == tmp.length()-1) { /* 이름의 끝에 부호를 가진경우 0을 붙임(already mark at end, put 0 then need check) */
				tmp += '0';
				point = tmp.lastIndexOf(mark);
			}
			
			if(point > 0 && point != tmp.length()-1) {
				int count = 0;
				try {
					count = Integer.parseInt(tmp.substring(point+1, tmp.length())); /* string prsing to int format(문자열을 숫자 포맷으로 해석) */
					if(count < 0)
						point = -1;
				} catch(NumberFormatException e) {
					point = -1;
				}
				if(point != -1) {
					do {
						tmp = tmp.substring(0, point+1) + (++count);
						if(nm.lastIndexOf(separator) == -1)
							dp = new File(location, tmp);
						else
							dp = new File(location, tmp+nm.substring(nm.lastIndexOf(separator), nm.length()));
					} while((both && dp.exists()) || (fileFolder && dp.isFile()) || (!fileFolder && dp.isDirectory()));
				}
			}
		} while(point == -1);
		
		return dp;
	}
}
