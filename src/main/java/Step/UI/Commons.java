package Step.UI;

import java.awt.Color;
import java.awt.Font;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

/**
 * Some Common functions that every GUI element needs to know of.
 */
public class Commons {

	/**
	 * Take an editable text field with following specs.
	 * Font - Bold
	 * Size - 14
	 * @param size number of columns
	 * @return return a text filed
	 */
	public static JTextField getStepTextField(int size){
		// size is the column count, which sets the preferred width.
		JTextField filed = new JTextField(size);
		filed.setForeground(new Color(105,71,69));
		filed.setBackground(new Color(255,251,240));
		filed.setFont(new Font("SansSerif", java.awt.Font.BOLD, 14));
		return filed;
	}

	/**
	 * Get a list panel
	 * @param cellWidth cellWidth of the list
	 * @param cellHeight cellHeight of the list
	 * @param vertical should the list fill verticly
	 * @param singlePlus is multiSelect allow
	 * @param model list model
	 * @return JList
	 */
	public static JList getStepList(int cellWidth, int cellHeight, boolean vertical, boolean singlePlus, DefaultListModel model){
		JList list;
		list = new JList(model);
		// Fixed cell sizes let the list lay out rows without asking the renderer to measure each
		// value.
		list.setFixedCellWidth(cellWidth);
		list.setFixedCellHeight(cellHeight);
		if(vertical){
			// VERTICAL_WRAP fills a column top to bottom, then starts the next column.
			list.setLayoutOrientation(JList.VERTICAL_WRAP);
		}

		// Otherwise JList keeps its default multiple-interval selection.
		if(!singlePlus){ //if multi selection is not allowed
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return list;
	}

	/**
	 * Take an editable text area with following specs.
	 * Font - Plain
	 * Size - 20
	 * @param rows rows
	 * @param cells columns
	 * @return text area
	 */
	public static JTextArea getStepTextArea(int rows, int cells){
		JTextArea area = new JTextArea(rows, cells);
		// Lines wrap at word boundaries instead of running past the visible width.
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setForeground(new Color(71, 41, 49));
		area.setBackground(new Color(215, 211, 200));
		area.setFont(new Font("SansSerif", java.awt.Font.PLAIN, 20));
		return area;
	}
}
