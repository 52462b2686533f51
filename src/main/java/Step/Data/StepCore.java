/*
 * Keeps an ordered list of steps together with a current position and the furthest position
 * reached. All navigation goes through getStep, which stores the requested index and then lets
 * currentStep() clamp it to the list bounds and raise the achieved mark. Equality compares the id,
 * the size, the toString() and getText() values and then each list element in order.
 */
package Step.Data;

import java.io.Serializable;
import java.util.ArrayList;

public class StepCore extends Step_2 implements Serializable {

	private ArrayList stepLists = null;// list of step
	private int id = 1;// id of the step 4(s),5(es),6(ed)
	private int currentStep = 0;// current working number, also index
	private int achievedStep = 0;// how much he achieved
	private boolean intro = false;// introduction for steps
	
	public StepCore(String title, String introduction, int id) {
		super(title, introduction);
		stepLists = new ArrayList();
		this.id = id;
	}
	
	public int getID() {
		return id;
	}
	
	public void setID(int id) {
		// The id changes only when both the old and the new value lie in 4..6 (STEPCORE to
		// OPENEDSTEPCORE); for example, an instance created with id 0 keeps it forever.
		if(this.id >= StepRef.STEPCORE && this.id <= StepRef.OPENEDSTEPCORE)
			if(id >= StepRef.STEPCORE && id <= StepRef.OPENEDSTEPCORE)
				this.id = id;
	}
	
	public boolean hasIntro() {
		return intro;
	}
	
	public void setIntro(boolean intro) {
		if(id >= 1)
			this.intro = intro;
	}

	public Step_2 getStep(int index) {
		currentStep = index;
		return currentStep();
	}

	public Step_2 currentStep() {
		// Clamps out-of-range indexes: with 3 steps, index 5 becomes 2 and raises achievedStep to
		// 2. On an empty list the index ends at -1 and null is returned.
		if(currentStep < 0)
			currentStep = 0;
		else if(currentStep >= stepLists.size())
			currentStep = stepLists.size()-1;		
		
		if(currentStep > achievedStep)
			achievedStep = currentStep;	
		
		if(!stepLists.isEmpty() && stepLists.get(currentStep) instanceof Step_2)
			return (Step_2) stepLists.get(currentStep);
		return null;
	}

	public Step_2 nextStep() {
		return getStep(currentStep+1);
	}

	public Step_2 previousStep() {
		return getStep(currentStep-1);
	}

	public Step_2 lastStep() {
		return getStep(stepLists.size()-1);
	}

	public Step_2 firstStep() {
		return getStep(0);
	}
	
	public int currentIndex() {
		return currentStep;
	}
	
	public int achievedIndex() {
		return achievedStep;
	}
	
	public void achievedAll(boolean end) {
		// On an empty list this sets achievedStep to -1.
		if(end)
			achievedStep = stepLists.size()-1;
		 else
			achievedStep = 0;
	}
	
	public boolean achievedAll() {
		return achievedStep == stepLists.size()-1;
	}
	
	public int size() {
		return stepLists.size();
	}
	
	public ArrayList getArrayList() {
		return stepLists;
	}
	
	public boolean equals(Object o) {
		if(o == null || !(o instanceof StepCore))
			return false;
		
		StepCore compare = (StepCore)o;		
		if(compare.getID() == getID() && compare.size() == size()) {
			if(compare.toString().equals(toString()) && compare.getText().equals(getText())) {
				ArrayList compareList = compare.getArrayList();
				// Sizes already match here, so compareList.get(i) stays in range.
				for(int i=0; i<stepLists.size(); i++) {
					if(!stepLists.get(i).equals(compareList.get(i)))
						return false;
				}
				return true;
			}
		}
		return false;
	}
}
