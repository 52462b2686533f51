/*
 * Holds a serializable step made of a title and a text; toString gives the title, and equals
 * compares the ID, title and text of two steps.
 */
package Step.Data;

import java.io.Serializable;

public class Step_2 implements Serializable {

	private String title = "";// title of the step
	private String text = "";// text of the step, the introduction of a core
	
	public Step_2(String title, String text) {
		this.title = title;
		this.text = text;
	}
	
	/**
	 * The ID is a shared constant, so every Step_2 that is not a subclass reports the same kind.
	 */
	public int getID() {
		return StepRef.STEP;
	}
	
	public String getText() {
		return text;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	public String toString() {
		return title;
	}
	
	public boolean equals(Object o) {
		if(o == null || !(o instanceof Step_2))
			return false;
		
		Step_2 compare = (Step_2)o;
		return compare.getID() == getID() && compare.toString().equals(toString()) && compare.getText().equals(getText());
	}
}
