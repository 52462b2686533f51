package Step.Data.Dyna;

import javax.swing.DefaultListModel;

/**
 * Dynamic move items.
 */
public class DynaMove extends Dyna{


	/**
	 * Move the list up.
	 * @param indexes indexes to move
	 * @param model list model
	 * @return new indexes
	 */
	public int[] moveUpList(int[] indexes, DefaultListModel model){
		// The same array is returned, updated in place; an empty selection changes nothing.
		if(indexes.length == 0){
			return indexes;
		}

		// Selecting every row rotates the whole list instead of stepping each item.
		if(indexes.length == model.size()){
			return moveAllListUp(indexes, model);
		}

		if(indexes.length == 1){
			// Moving the top row up wraps: it swaps with the last row, so the last row lands on
			// top.
			if(indexes[0] == 0){ //if move top item to bottom
				basicSwap(indexes[0], (model.size()-1), model);
				indexes[0] = model.size() -1; //update index 0
				return indexes;
			}

			basicSwap(indexes[0], (indexes[0]-1), model);
			indexes[0]--; //update index 0
			return indexes;
		}

		int j=0;
		int i=0;
		// Indexes are read as ascending. When row 0 is selected it is handled last, after the
		// others have moved up.
		if(indexes[0] == 0){ //if zero is in the indexes then start form the index 1 to indexes.length-1, and lastly move zero and put it in last order
			j=1;
		}

		for(; i < indexes.length && j < indexes.length;){

			if((i==0) && (j!=0) && ((indexes[0] == 0 )&& ((indexes[j] - indexes[j-1])>1))){ //if there is a gap between index[0] and index[1-inf] and zero is the only item need to manage
				basicSwap(indexes[j], (indexes[j] - 1), model); //move index j to index j -1
				indexes[j]--; //update j
				i++; //going to next move
			}
			else if((i!=0) || (j==0)){
				if(indexes[j] == 0){ //if top item then move to last order
					basicSwap(0, (model.size()-1), model);
					indexes[j] = model.size()-1; //update index j as the last order
				}
				else{ //else move up
					basicSwap(indexes[j], (indexes[j] - 1), model);
					indexes[j]--; //update index
				}
				i++;
			}

			// Resetting j reaches index 0 after the rest; the loop ends once i equals the number
			// of selected rows.
			if(j+1 == indexes.length){
				j=-1; //wrap around, start from 0
			}
			j++;
		}
		return indexes;
	}

	/**
	 * Move all the list up.(top item to bottom, rest one step up)
	 * @param indexes indexes
	 * @param model list model
	 * @return new indexes
	 */
	private int[] moveAllListUp(int[] indexes, DefaultListModel model){
		if(model.size()>1){
		// Example with A,B,C,D: swapping 0 and 3 gives D,B,C,A, then stepping rows 1 and 2 up
		// gives B,C,D,A.
		basicSwap(indexes[0], indexes[model.size()-1], model); //move top index to bottom and lastindex to top
		indexes[0] = 	model.size()-1; //update indexes 0
		indexes[model.size()-1] = 0; //update last
		for(int i=1;i < model.size()-1;i++){ //stating from 1 to last move one step up
			basicSwap(indexes[i], (indexes[i]-1), model);
		}
		return indexes;
		}
		else{
			return indexes;
		}
	}

	/**
	 * Move all the list down.(bottom item to top, rest one step down)
	 * @param indexes indexes
	 * @param model list model
	 * @return new indexes
	 */
	private int[] moveAllListDown(int[] indexes, DefaultListModel model){
		if(model.size()>1){
			// Example with A,B,C,D: swapping 3 and 0 gives D,B,C,A, then stepping rows 2 and 1
			// down gives D,A,B,C.
			basicSwap(indexes[model.size()-1], indexes[0], model); //move top index to bottom and lastindex to top
			indexes[model.size()-1] = 	0; //update last
			indexes[0] = model.size()-1; //update indexes 0
			for(int i=model.size()-2;i > 0;i--){ //stating from model,size()-2 to 0 move one step down
				basicSwap(indexes[i], (indexes[i]+1), model);
			}
			return indexes;
			}
			else{
				return indexes;
			}
	}

	/**
	 * Move the list down.
	 * @param indexes indexes to move
	 * @param model list model
	 * @return new indexes
	 */
	public int[] moveDownList(int[] indexes, DefaultListModel model){
		if(indexes.length == 0){
			return indexes;
		}

		if(indexes.length == 1){
			if(indexes[0] == (model.size()-1)){ //if move bottom item to top
				basicSwap(indexes[0], 0, model);
				indexes[0] = 0; //update index 0
				return indexes;
			}

			basicSwap(indexes[0], (indexes[0]+1), model);
			indexes[0]++; //update index 0
			return indexes;
		}

		if(indexes.length == model.size()){
			return moveAllListDown(indexes, model);
		}

		int start=-1;

		// At a gap, the rows since the previous gap move down starting next to the gap, so each one
		// drops into the slot its neighbour just left.
		for(int i=1;i < indexes.length;i++){
			if((indexes[i] - indexes[i-1])>1){ //if there is a gap between to index
				for(int j=i-1;j>start;j--){
					basicSwap(indexes[j], (indexes[j] + 1), model);
					indexes[j]++; //update index
				}
				start =   i-1;
			}
		}


		// Rows after the last gap move from the bottom up; a selected last row wraps to the top.
		for(int i=indexes.length-1;i > start;i--){ //move last item to the top and other items down
			if(indexes[i] == (model.size() -1)){ //if move bottom item to top move to top
				basicSwap((model.size()-1), 0, model);
				indexes[i] = 0; //update index 0
			}
			else{
				basicSwap(indexes[i], (indexes[i]+1), model);
				indexes[i]++; //update index
			}
		}
		return indexes;
	}


}
