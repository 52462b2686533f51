package Step.Data.Dyna;

import Step.Data.Step_2;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.DefaultListModel;

/**
 * Dynamic sorting of the items.
 */
public class DynaSort extends Dyna implements Comparator{
	private boolean ascending = true; //Asending order/or not

	/**
	 * Is the sorting in ascending order.
	 * @return ascending
	 */
	public boolean isAscending(){
		return ascending;
	}

	/**
	 * change the order of sorting.
	 * @param ascending ascending
	 */
	public void setAscending(boolean ascending){
		this.ascending = ascending;
	}

	/**
	 * Sort the items in place.
	 * @param items unsorted list
	 * @return sorted array
	 */
	private Object[] sort(Object[] items){
		// Arrays.sort reorders the caller's array and this returns that same array.
		Arrays.sort(items, this); //sorting using built in sort
		return items;
	}

	/**
	 * Sort the selected elements in the model using the sort operation.
	 * @param indexes indexes to sort
	 * @param uncsortedItems items to sort
	 * @param model list model
	 */
	public void sort(int[] indexes, Object[] uncsortedItems, DefaultListModel model){
		// indexes[i] receives the i-th sorted item, so indexes needs at least as many entries as
		// uncsortedItems.
		Object[] sortedItems = sort(uncsortedItems);

		for(int i=0;i < (sortedItems.length);i++){ //sorted indexes
			model.set(indexes[i], sortedItems[i]);
		}
	}

	/**
	 * Collator.getInstance uses the default locale, so order follows that locale's rules instead
	 * of raw character codes.
	 */
	private Collator colator = Collator.getInstance(); //Using internationalization sorting method

	/**
	 * Compare elements. Default is comparing two strings,
	 * if step_2 objects are passed it will use the StepDissector.
	 */
	public int  compare(Object o1, Object o2){
		String a = null;
		String b = null;

		if((o1 != null) && (o1 instanceof Step_2)){
			a = stepDisector((Step_2) o1);
		} else{
			a = o1.toString();
		}

		if((o2 != null) && (o2 instanceof Step_2)){
			b = stepDisector((Step_2) o2);
		} else{
			b = o2.toString();
		}

		if(isAscending()){
			return colator.compare(a, b);
		}
		else{
			// Negating the result reverses the order for descending sorts.
			return -colator.compare(a, b);
		}
	}

	/**
	 * Dissects step_2 objects.
	 * @param s step_2 object
	 * @return a natural language string, based on the flags passed to the method.
	 */
	private String stepDisector(Step_2 s){
		if(!dynamicsIsEnabled()){
			return s.toString();
		}

		String nelString = ""; //natual language string

		if(includesTitle()){
				nelString += s.toString();
			}

		int dynaSepIndex = s.toString().indexOf(getDynamicValue());
		int dynaSepLength = getDynamicValue().length();

		// nelString still equals the title here, so indexes taken from s.toString() apply to it.
		// With no separator found, the whole title is kept.
		if(includesTitle() && dynamicsIsEnabled() && (usingSeparator() && (dynaSepIndex != -1))){ //if only a part of the title is included, keep just that part
			// For "Intro - Setup" with " - ", the prefix kept is "Intro - ", separator included,
			// and the suffix kept is "Setup".
			if(includesPrefix() && !includesSuffix()){ //if only the prefix is included.
				nelString = nelString.substring(0, dynaSepIndex+dynaSepLength);
			}

			if(includesSuffix() && !includesPrefix()){ //if only the suffix is included.
				nelString = nelString.substring(dynaSepIndex+dynaSepLength, nelString.length());
			}
		}

		// The description is appended right after the title text, with nothing between them.
		if(includesDescription()){
			nelString += s.getText();
		}
		return nelString;
	}

}
