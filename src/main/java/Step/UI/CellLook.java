package Step.UI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Cell Look.
 */
public class CellLook extends JLabel implements ListCellRenderer{
	private Color selectionBackground; //Color of the background for selected items
	private Color selectionForeground; //Color of the foreground for selected items
	private Color neutralBackground; //Color of the background for unselected items
	private Color neutralForeground; //Color of the foreground for unselected items
	private Font neutral; //Non selected fonts
	private Font selected; //Selected fonts
	private int textLength; //Length of the text in this cell.

	/**
	 * CellLook
	 * @param selectionBackground selectionBackground color
	 * @param selectionForeground selectionForeground color
	 * @param uselectionBackground unselectionBackground color
	 * @param uselectionForeground unselectionForeground color
	 */
	public CellLook(Color selectionBackground, Color selectionForeground, Color uselectionBackground, Color uselectionForeground){
		// this() sets the defaults first; if any of the four colours is null, all four defaults
		// stay.
		this();
		if((selectionBackground != null) && (selectionForeground != null) && (uselectionBackground != null) && (uselectionForeground != null)){
			this.selectionBackground = selectionBackground;
			this.selectionForeground = selectionForeground;
			this.neutralBackground = uselectionBackground;
			this.neutralForeground = uselectionForeground;
		}
	}

	public CellLook(){
		// Selected and unselected cells share one background by default, so selection shows
		// through the black foreground and the larger font, 18 instead of 14.
		selectionBackground = new Color(215,211,200);
		selectionForeground = new Color(0,0,0);
		neutralBackground = new Color(215,211,200);
		neutralForeground = new Color(105,71,69);
		neutral = new Font("Serif", Font.BOLD, 14);
		selected = new Font("Serif", Font.BOLD, 18);
		// -1 means the text is never cut.
		textLength = -1;
		// A JLabel is transparent by default; without this the background colours would not be
		// painted.
		setOpaque(true);
	}


	/**
	 * The same label is returned for every cell, so font, colours and text are set again on each
	 * call.
	 */
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
		if(isSelected){
			setFont(selected);
			setBackground(selectionBackground);
			setForeground(selectionForeground);
		} else{
			setFont(neutral);
			setBackground(neutralBackground);
			setForeground(neutralForeground);
		}

		if(value != null){

			// Text shorter than textLength is shown whole; with textLength 5, "Introduction"
			// becomes "Intro".
			if((textLength > -1) && (textLength <= value.toString().length())){ //if a text length is set, cut the text to it
				setText(value.toString().substring(0, textLength));
			}
			else{
				setText(value.toString());
			}

		}
		repaint();
		validate();
		return this;
	}

	/**
	 * set selection colors of background and foreground
	 * @param selectionBackground new selectionBackground
	 * @param selectionForeground new selectionForeground
	 */
	public void setSelectionColors(Color selectionBackground, Color selectionForeground){
		if((selectionBackground != null) && (selectionForeground != null)){
			this.selectionBackground = selectionBackground;
			this.selectionForeground = selectionForeground;
		}
	}

	/**
	 * Set the neutral color of the background and foreground
	 * @param neutralBackground new unselectionBackground
	 * @param neutralForeground new unselectionForeground
	 */
	public void setNeutralColors(Color neutralBackground, Color neutralForeground){
		if((neutralBackground != null) && (neutralForeground != null)){
			this.neutralBackground = neutralBackground;
			this.neutralForeground = neutralForeground;
		}
	}

	/**
	 * Set the textLength
	 * @param textLength text length.
	 */
	public void setTextLength(int textLength){
		// Any negative value turns cutting off.
		this.textLength = textLength;
	}
}
