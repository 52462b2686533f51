package Step.Data.Dyna;

import javax.swing.DefaultListModel;

/**
 * Dynamic reverse items.
 */
public class DynaReverse extends Dyna{
	private final String dynaReverse = "Reverse Dynamics"; //Reverse name

	/**
	 * Reverse operation of selection.
	 * @param indexes indexes to reverse
	 * @param model list model
	 */
	public void reverse(int[] indexes, DefaultListModel model){
		// Pairs are swapped from the outside in. With an odd count the middle row stays, and fewer
		// than two rows change nothing.
		if(indexes.length > 1){ //if length is bigger then 1
			int start = 0;
			int ends = indexes.length-1;
			do{
				basicSwap(indexes[start], indexes[ends], model); //change start and end indexes in model
				start++;
				ends--;
			} while (start < ends);
		}
	}


	/**
	 * toString
	 * @return to string
	 */
	public String toString(){
		return dynaReverse;
	}
}
