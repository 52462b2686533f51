package Step.Data.Dyna;

import Step.Data.Step_2;

import javax.swing.DefaultListModel;

/**
 * Basic dynamics operations.
 */
public abstract class Dyna{
	/**
	 * All five include flags start true in the constructor, so a new instance treats every part of
	 * a step as included.
	 */
	private boolean title;
	private boolean prefix;
	private boolean suffix;
	private boolean content;
	private boolean description;
	private String dynaVal; //Dynamic value separator.
	private boolean dyna; //Is dynamics enabled
	private boolean dynaSep;

	/**
	 * Dyna
	 */
	public Dyna(){
		title = true;
		prefix = true;
		suffix = true;
		content = true;
		description = true;
		dynaVal = " - ";
		dyna = false;
		dynaSep = false;
	}

	/**
	 * set  dynamic value.
	 * @param dynaVal  value of the dyna
	 */
	public void setDynamicValue(String dynaVal){
		// A null or empty separator is ignored, and the previous one (initially " - ") is kept.
		if((dynaVal != null) && (!dynaVal.equals(""))){
			this.dynaVal = dynaVal;
		}
	}

	/**
	 * get Dynamic Value.
	 * @return dynaVal
	 */
	public String getDynamicValue(){
		return dynaVal;
	}

	/**
	 * Include title
	 * @param title title
	 */
	public void includeTitle(boolean title){
		this.title = title;
	}

	/**
	 * Include content
	 * @param content content
	 */
	public void includeContent(boolean content){
		this.content = content;
	}

	/**
	 * Include description
	 * @param description description
	 */
	public void includeDescription(boolean description){
		this.description = description;
	}

	/**
	 * Include prefix
	 * @param prefix prefix
	 */
	public void includePrefix(boolean prefix){
		this.prefix = prefix;
		// Clearing the last title part also clears the title flag. Turning a part back on never
		// sets it again; that needs includeTitle(true).
		if(!suffix && !prefix){ //if dynamics is excluding all of the title parts, exclude the title.
			title = false;
		}
	}

	/**
	 * Include suffix
	 * @param suffix suffix
	 */
	public void includeSuffix(boolean suffix){
		this.suffix = suffix;
		if(!suffix && !prefix){ //if dynamics is excluding all of the title parts, exclude the title.
			title = false;
		}
	}

	/**
	 * enable dynamics
	 * @param dyna is dynamics enabled
	 */
	public void enableDynamics(boolean dyna){
		this.dyna = dyna;
	}

	/**
	 * Use separator
	 * @param dynaSep is the dynamics using dynaSep
	 */
	public void useSeparator(boolean dynaSep){
		this.dynaSep = dynaSep;
	}

	/**
	 * using separator.
	 * @return is using separator
	 */
	public boolean usingSeparator(){
		return dynaSep;
	}

	/**
	 *  Includes Title.
	 *  @return includes title
	 */
	public boolean includesTitle(){
		return title;
	}

	/**
	 * Includes description.
	 * @return is including description
	 */
	public boolean includesDescription(){
		return description;
	}

	/**
	 * Includes Prefix.
	 * @return does include prefix
	 */
	public boolean includesPrefix(){
		return prefix;
	}

	/**
	 * Includes Suffix.
	 * @return does include suffix
	 */
	public boolean includesSuffix(){
		return suffix;
	}


	/**
	 * Includes Content.
	 * @return does include content
	 */
	public boolean includesContent(){
		return content;
	}


	/**
	 * is Dyna enabled.
	 * @return is Dyna enabled
	 */
	public boolean dynamicsIsEnabled(){
		return dyna;
	}

	/**
	 * Move first step to second step, and second step first.
	 * @param s1 first step
	 * @param s2 second step
	 * @param swapIncluded parts whose include flag equals this value are swapped
	 */
	private void move(Step_2 s1, Step_2 s2, boolean swapIncluded){
		// Exchanges between two steps exactly the parts whose include flag equals swapIncluded. True
		// swaps the included parts and false swaps the excluded ones.
		// With one title half excluded, each half goes by its own flag; an excluded title is
		// swapped whole.
		if(includesTitle() == swapIncluded || (includesTitle() && usingSeparator() && includesPrefix() != includesSuffix())){ //if the title or a part of it is to be swapped
			if(!usingSeparator() || !includesTitle() || (includesPrefix() && includesSuffix())){ //if swapping whole titles
				String tempText = s2.toString();
				s2.setTitle(s1.toString());
				s1.setTitle(tempText);
			}
			else if(usingSeparator()){ //using separator
				//split both titles at the separator and swap the chosen parts
				int s1Index = s1.toString().indexOf(getDynamicValue());
				int s2Index = s2.toString().indexOf(getDynamicValue());
				int s1Length = s1.toString().length();
				int s2Length = s2.toString().length();
				int dynaValLength = getDynamicValue().length();
				// A title without the separator has no prefix: all of it is the suffix.
				if(s1Index == -1) s1Index = -dynaValLength;
				if(s2Index == -1) s2Index = -dynaValLength;

				// With separator " - " and title "Intro - Setup", the index is 5 and the length 3,
				// so the head with separator is "Intro - " and the tail is "Setup".
				String s1Suffix = s1.toString().substring(s1Index + dynaValLength, s1Length); //suffix of s1
				String s1Prefix = s1.toString().substring(0, s1Index + dynaValLength); //prefix of s1 with separator
				String s2Suffix = s2.toString().substring(s2Index + dynaValLength, s2Length); //suffix of s2
				String s2Prefix = s2.toString().substring(0, s2Index + dynaValLength); //prefix of s2 with separator

				// Each step takes the other's head and keeps its own tail.
				if(includesPrefix() == swapIncluded){ //if the prefix is to be swapped
					s2.setTitle(s1Prefix + s2Suffix);
					s1.setTitle(s2Prefix + s1Suffix);
				}
				else if(includesSuffix() == swapIncluded){ //if doing only swap the suffix
					s2.setTitle(s2Prefix + s1Suffix);
					s1.setTitle(s1Prefix + s2Suffix);
				}
			}
		}
		String tempDesc;
		// Descriptions move through getText/setText, independent of the title rules above.
		if(includesDescription() == swapIncluded){ //if move/copy descriptions
			tempDesc = s2.getText();
			s2.setText(s1.getText());
			s1.setText(tempDesc);
		}
	}


	/**
	 * Special swapping method.
	 * All dynamics should use this when swapping elements in a list model.
	 * If dyna is enabled only the included parts of the elements are swapped.
	 * @param srcIndex source index of the element in the model
	 * @param desIndex destination index of the element in the model
	 * @param model list model
	 */
protected void basicSwap(int srcIndex, int desIndex, DefaultListModel model){
		// DefaultListModel.get throws ArrayIndexOutOfBoundsException for an index outside the
		// model.
		Object o1 = model.get(srcIndex); //temporary object
		Object o2 = model.get(desIndex); //temporary object 2

		if((o1 != null)&& (o2 != null)){ //if elements are found in the model
			// Anything other than two Step_2 elements is left where it is.
			if((o1 instanceof Step_2) && (o2 instanceof Step_2)){ //if model elements are a type of the Step_2
				Step_2 s1 = (Step_2) o1;
				Step_2 s2 = (Step_2) o2;

				// A full exchange happens whenever nothing is excluded. The title counts as
				// complete when no separator is used or both halves are included.
				if(!dynamicsIsEnabled() ||
						(includesTitle() && ((usingSeparator() && includesPrefix() && includesSuffix()) || !usingSeparator()) && includesDescription() && includesContent()) //if not enabled or all of the content is loaded
				){
					// DefaultListModel.set returns the element it replaced, so this one expression
					// exchanges the two positions. The inner set hands back the old destination
					// element, which then goes to srcIndex.
					model.set(srcIndex, model.set(desIndex, model.get(srcIndex)));
				}
				else{ //not all parts of the element are loaded

					boolean swapIncluded = true; //true swaps the included parts, false the excluded ones

					// With content included, the whole elements are exchanged first and move then
					// swaps the excluded parts back, so those stay at their old positions. Without
					// content, the elements stay and only the included parts cross over.
					if(dynamicsIsEnabled() && includesContent()){ //if dyna is enabled and content is needed
						model.set(srcIndex, model.set(desIndex, model.get(srcIndex))); //swap mechanics
						swapIncluded = !swapIncluded;
					}
					move(s1,s2,swapIncluded);
				}
			}
		}
	}
}
