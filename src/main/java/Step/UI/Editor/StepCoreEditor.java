/*
 * Edits the child list of one StepCore in a Swing panel. setStepCore copies the core's children
 * into a list model, and the buttons, keys and list selection rework that model in place. save()
 * then writes the model, the intro box, the achieved box and the chosen kind back to the core, and
 * nothing else reaches the core until Save is pressed or getStepCore is called. Selecting a child
 * shows it in the shared StepEditor, and Edit on a nested core passes it to StepCoreFrame, whose
 * dropdown loads it back here. Delete needs two presses in a row; any other button, Enter in the
 * title field or a selection change resets that count.
 */
package Step.UI.Editor;

import OpenTools.DuplaSave;
import OpenTools.OpenAction;
import OpenTools.OpenFilter;

import Step.Data.Dyna.DynaMove;
import Step.Data.Dyna.DynaReverse;
import Step.Data.Dyna.DynaSort;
import Step.Data.StepCore;
import Step.Data.StepRef;
import Step.Data.Step_2;
import Step.UI.CellLook;
import Step.UI.Commons;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class StepCoreEditor extends JPanel implements ActionListener,KeyListener, ListSelectionListener,OpenFilter
{
private JList stepCoreList = null;

private JButton editIntro;
private JButton newStep;
private JButton delete;
private JButton swapThis;
private JButton swapWith;
private JButton alNum;
private JButton moveUp;
private JButton moveDown;
private JButton sort;
private JButton exportStep;
private JButton importStep;
private JButton edit;
private JButton reverse;
private JButton save;

private JTextField stepTitle = null;

private JComboBox stepCoreType = null;
private JComboBox nextStepType = null;
private JCheckBox hasIntro = null;
private JCheckBox achieved = null;

/**
 * Working copy of the core's children; it holds the same objects as the core's list, so text edits
 * made through StepEditor change the children at once, while adds, removes and reorders wait for
 * save().
 */
private DefaultListModel modiList = new DefaultListModel();
private StepCore stepCore = null;
/**
 * Import dialog rooted at StepFolder; setOpenLocation does not move it, and setOpenFilter(this)
 * makes it consult filter below for each loaded object.
 */
private OpenAction openAction = new OpenAction();
/**
 * Export target; setOpenLocation moves it to the folder StepCoreFrame last opened from or reset
 * to.
 */
private DuplaSave saveAction = new DuplaSave();

private StepCoreFrame stepCoreFrame = null;
private StepEditor stepEditor = null;
private DynaSort stepSort = null;
private DynaReverse dynaReverse = null;
private DynaMove dynaMove = null;

private CellLook listLook = null;
private CellLook boxLook = null;
/**
 * Counts consecutive Delete presses; the list changes only on the second press, after which it
 * drops back to 0.
 */
private int deletePress = 0;
private int achievedSteps = 0;

public StepCoreEditor(StepCoreFrame stepCoreFrame,StepEditor stepEditor)
{
	this.stepEditor = stepEditor;
	this.stepCoreFrame = stepCoreFrame;
	listLook = new CellLook();
	boxLook = new CellLook();
	boxLook.setTextLength(14);
	openAction.setLocation(new File("StepFolder"));
	openAction.setBoth(false);
	openAction.setMultipleSelection(true);
	openAction.createObjectBank(true);
	openAction.setOpenFilter(this);
	openAction.setSubFolder(true,3);

	// row,col
	JPanel stepCorePanel = new JPanel(new GridLayout(2,2));
	// row,col
	JPanel listEditPanel = new JPanel(new GridLayout(11,1));
	// row,col
	JPanel saveOpenPanel = new JPanel(new GridLayout(2,2));
	
	// Top Toolbar
	save = new JButton("Save");
	editIntro = new JButton("Intro Step");
	hasIntro = new JCheckBox("Has Intro");
	
	save.addActionListener(this);

	// Step Core Setup dropdowns
	stepCoreType = new JComboBox();
	stepCoreType.setRenderer(boxLook);
	editIntro.addActionListener(this);
	

	// Step Core Setup Panel
	stepCorePanel.add(editIntro);
	stepCorePanel.add(hasIntro);
	stepCorePanel.add(stepCoreType);
	stepCorePanel.add(save);

	// List Edit Functionality
	
	stepSort = new DynaSort();
	dynaReverse = new DynaReverse();
	dynaMove = new DynaMove();
	
	// Buttons
	moveUp = new JButton("Move Up");
	moveDown = new JButton("Move Down");
	reverse = new JButton("Reverse");
	achieved = new JCheckBox("AchievedAll");
	sort = new JButton("Sort");

	delete = new JButton("Delete");
	edit = new JButton("Edit");
	importStep = new JButton("Import Steps");
	swapThis = new JButton("Swap");
	swapWith = new JButton("With");
	alNum = new JButton("AlphaNum");
	swapThis.setEnabled(false);
	swapWith.setEnabled(false);
	alNum.setEnabled(false);
	
	achieved.setSelected(true);
	importStep.addActionListener(this);
	moveUp.addActionListener(this);
	moveDown.addActionListener(this);
	reverse.addActionListener(this);
	sort.addActionListener(this);
	

	delete.addActionListener(this);
	edit.addActionListener(this);
	
	//  Button Panels
	listEditPanel.add(achieved);
	listEditPanel.add(edit);
	listEditPanel.add(moveUp);
	listEditPanel.add(moveDown);
	

	listEditPanel.add(swapThis);
	listEditPanel.add(swapWith);
	listEditPanel.add(alNum);
	listEditPanel.add(sort);
	listEditPanel.add(reverse);
	
	
	
	listEditPanel.add(delete);
	listEditPanel.add(importStep);
	
	// Bottom Toolbar
	newStep = new JButton("New");
	exportStep = new JButton("Export");
	exportStep.addActionListener(this);
	newStep.addActionListener(this);

	stepTitle = Commons.getStepTextField(8);
	// Enter typed here adds a new child titled with this text, through keyTyped.
	stepTitle.addKeyListener(this);

	nextStepType = new JComboBox();
	nextStepType.setRenderer(boxLook);

	saveOpenPanel.add(stepTitle);
	saveOpenPanel.add(newStep);
	saveOpenPanel.add(nextStepType);
	saveOpenPanel.add(exportStep);

	// Main Editor Display

	stepCoreList = Commons.getStepList(15,15,false,true,modiList);
	stepCoreList.setVisibleRowCount(5);
	stepCoreList.setBackground(new Color(215,211,200));
	stepCoreList.setCellRenderer(listLook);
	// Each selection change shows the last selected child in StepEditor and cancels a pending
	// Delete.
	stepCoreList.addListSelectionListener(this);
	// Lets a DEL typed in the list count as a Delete press.
	stepCoreList.addKeyListener(this);

	// Frame

	setLayout(new BorderLayout());

	add("North",stepCorePanel);
	add("West",listEditPanel);
	add("Center",new JScrollPane(stepCoreList));
	add("South",saveOpenPanel);
}

/**
 * Loads a core for editing: it refills both dropdowns with the choices for the core's ID, rebuilds
 * the list model from its children and shows the core's own title and text in StepEditor. A null
 * core is ignored, which also absorbs null selections passed in by the frame's dropdown.
 */
public void setStepCore(StepCore stepCore)
{
	if(stepCore == null) return;
	this.stepCore = stepCore;

	// Create Step Core Steps
	hasIntro.setSelected(this.stepCore.hasIntro());
	achieved.setSelected(this.stepCore.achievedAll());
	achievedSteps = this.stepCore.achievedIndex();
	stepTitle.setText("");
	stepCoreType.removeAllItems();
	nextStepType.removeAllItems();

	// The selected indexes of these two dropdowns are later mapped back through StepRef, by save()
	// for the kind and by newStep() for the child type.
	for(int i=0; i< StepRef.stepCoreType(this.stepCore.getID()).length; i++)
	{
		stepCoreType.addItem(StepRef.stepCoreType(this.stepCore.getID())[i]);
	}
	
	for(int i=0; i< StepRef.nextStepType(this.stepCore.getID()).length; i++)
	{
		nextStepType.addItem(StepRef.nextStepType(this.stepCore.getID())[i]);
	}
	// Shows the core's kind; STEPCASENEXT names every kind at the index of its ID.
	stepCoreType.setSelectedItem(StepRef.STEPCASENEXT[this.stepCore.getID()]);

	stepCoreToList(this.stepCore);
	stepEditor.readStep(this.stepCore);
	// A newly loaded core starts with no pending Delete press.
	deletePress = 0;

	// Alternative-step and step-case cores cannot change these flags here; both boxes keep the
	// values just read from the core, so save() writes them back unchanged.
	if(this.stepCore.getID() == StepRef.ALTSTEPS
	|| this.stepCore.getID() == StepRef.STEPCASE)
	{
		achieved.setEnabled(false);
		hasIntro.setEnabled(false);
	}
	else
	{
		hasIntro.setEnabled(true);
		achieved.setEnabled(true);
	}
}

/**
 * Replaces the model's contents with the core's children, keeping their order.
 */
private void stepCoreToList(StepCore stepCore)
{
	modiList.clear();
	addSteps(stepCore.getArrayList().toArray());
}

private void addSteps(Object[] steps)
{
	for(int i=0;i < steps.length; i++) modiList.addElement(steps[i]);

}

/**
 * Appends a child titled with the title field's text: type 0 makes a plain Step_2, and any other
 * value makes a StepCore with that value as its ID. The field is cleared afterwards.
 */
private void newStep(int type)
{
	if(type == 0) modiList.addElement(new Step_2(stepTitle.getText(),""));
	else modiList.addElement(new StepCore(stepTitle.getText(),"",type));

	stepTitle.setText("");
}

/**
 * Turns the next-step dropdown's index into a child type with the StepRef method for this core's
 * ID; IDs without a method of their own fall through to afterStepCore.
 */
private void newStep()
{
	int index = nextStepType.getSelectedIndex();
	int id = stepCore.getID();

	if(id == StepRef.ALTSTEPS)
	{
		newStep(StepRef.afterAltSteps(index));
	}
	else if(id == StepRef.STEPLIST)
	{
		newStep(StepRef.afterStepList(index));
	}
	else if(id == StepRef.ALTSTEPLIST)
	{
		newStep(StepRef.afterAltStepList(index));
	}
	else if(id == StepRef.STEPCASE)
	{
		newStep(StepRef.afterStepCase(index));
	}
	else
	{
		newStep(StepRef.afterStepCore(index));
	}
}



/**
 * Appends every object the import returns to the end of the list; nothing is added when openAs
 * returns false or no object was loaded.
 */
private void importSteps()
{
	if(openAction.openAs())
	{
		if(openAction.hasObject())
		{
			addSteps(openAction.getObjects());
		}
	}
}

public void setOpenLocation(File d)
{
	saveAction.setLocation(d);
}

public void refresh()
{
	// Repaints only, so titles changed in StepEditor show without rebuilding the model.
	stepCoreList.repaint();

}

// Get StepCore
public StepCore getStepCore()
{
	// Writes pending list edits into the core before handing it out.
	save();
	return stepCore;

}

private void save()
{
	if(stepCore != null)
	{
		// Rebuilds the core's child list from the model, so its order, additions and removals
		// match what is shown.
		stepCore.getArrayList().clear();
		Object[] os = modiList.toArray();

		for(int i=0; i < os.length; i++ ) stepCore.getArrayList().add(os[i]);
		stepCore.setIntro(hasIntro.isSelected());
		// Progress changes only when the box differs from the core, so a partly achieved core keeps it.
		if(achieved.isSelected() != stepCore.achievedAll()) stepCore.achievedAll(achieved.isSelected());
		// Only IDs 4 to 6 change, to the kind picked in stepCoreType.
		stepCore.setID(StepRef.stepCoreChange(stepCoreType.getSelectedIndex()));
	}
}

/**
 * Removes every selected row. JList gives the indices in ascending order, so removing from the
 * last one back to the second keeps the lower indices valid. The first is removed last, and then
 * the row above it is selected, or row 0 if it was the top. Example: with rows 1, 3 and 4
 * selected, rows 4, 3 and 1 are removed in turn and row 0 is selected.
 */
private void delete()
{
	int indice[] = stepCoreList.getSelectedIndices();
	int i=0;

	if(indice.length > 1) for(i=indice.length - 1; i > 0; i--) modiList.removeElementAt(indice[i]);

	if(indice.length > 0)
	{
		i = indice[0];
		modiList.removeElementAt(i);
		if(i-1 >= 0) stepCoreList.setSelectedIndex(i-1);
		else if(modiList.getSize() > 0) stepCoreList.setSelectedIndex(0);
	}
}


public void actionPerformed(ActionEvent event)
{
	// No button does anything until a core has been loaded.
	if(stepCore == null) return;
	
	if(event.getSource().equals(delete))
	{
		deletePress += 1;
		// Example: Delete, Delete removes the selection, while Delete, Sort, Delete leaves the
		// list unchanged with one press counted.
		if(deletePress == 2)
		{
			deletePress = 0;
			delete();
		}
	}
	else
	{
		deletePress = 0;
		
		if(event.getSource().equals(newStep)) newStep();
		
		else if(event.getSource().equals(sort))
		{
			Object[] os = stepCoreList.getSelectedValues();
			int[] indice = stepCoreList.getSelectedIndices();
	
			// Sorting needs at least two selected rows; DynaSort gets their positions, their
			// values and the model.
			if(os.length > 1 )
			{
				stepSort.setAscending(true);
				stepSort.sort(indice,os,modiList);
			}
		}
		else if(event.getSource().equals(moveUp))
		{
			int[] indice = stepCoreList.getSelectedIndices();
			if(indice.length == 0) return;
			// DynaMove returns the rows' new positions, which are reselected so the moved block
			// stays selected.
			indice = dynaMove.moveUpList(indice,modiList);
			stepCoreList.setSelectedIndices(indice) ;
		}
		else if(event.getSource().equals(moveDown))
		{
			int[] indice = stepCoreList.getSelectedIndices();
			if(indice.length == 0) return;
			indice = dynaMove.moveDownList(indice,modiList);
			stepCoreList.setSelectedIndices(indice) ;
		}
		else if(event.getSource().equals(importStep)) importSteps();
		else if(event.getSource().equals(reverse))
		{
			dynaReverse.reverse(stepCoreList.getSelectedIndices(),modiList);
		}
		else if(event.getSource().equals(edit))
		{
			// With several rows selected, only the last selected one opens. StepCore is tested
			// first because a core is also a Step_2.
			Object[] os = stepCoreList.getSelectedValues();
	
			if(os.length > 0 )
			{
				if(os[os.length-1] instanceof StepCore)
				{
					stepCoreFrame.addStepCore((StepCore)os[os.length-1]);
				}
				else if(os[os.length-1] instanceof Step_2)
				{
					if(stepEditor != null) stepEditor.readStep((Step_2)os[os.length-1]);
				}
			}
		}
		else if(event.getSource().equals(editIntro))
		{
	
			// Shows the loaded core's own title and text in StepEditor.
			stepEditor.readStep(stepCore);
		}
		else if(event.getSource().equals(save))
		{
			
			save();
		}
		else if(event.getSource().equals(exportStep))
		{
			if(stepCore != null)
			{
				
			
				// The file extension follows the core's current ID, which save() may have changed.
				saveAction.setExtension(StepRef.extensions[stepCore.getID()]);
				saveAction.setObject(stepCore);
				saveAction.saveAs();
			}
		}
	}
}

public void keyTyped(KeyEvent event)
{
	// DEL clicks Delete, so deleting from the keyboard still takes two presses.
	if(event.getSource().equals(stepCoreList) && event.getKeyChar() == '\u007f')
	{
		delete.doClick();
	}
	else if(event.getSource().equals(stepTitle) && event.getKeyChar() == '\n')
	{
		deletePress = 0;
		newStep();
	}
}

public void keyPressed(KeyEvent event)
{

}

public void keyReleased(KeyEvent event)
{

}


public void valueChanged(ListSelectionEvent event)
{
	if(event.getSource().equals(stepCoreList) )
	{
		deletePress = 0;
		Object[] os = stepCoreList.getSelectedValues();
		if(os.length > 0)
		{
			// Each child is read as a Step_2.
			stepEditor.readStep((Step_2)os[os.length-1]);
		}
	}
}

/**
 * Returns false, so that the import keeps it, for child step IDs that this core's ID may hold.
 * For example, core 3 passes 0 and 1, and core 7 passes 0 through 7. Null, non-Step_2 objects
 * and every other ID return true. A Step_2 argument needs stepCore to be set.
 */
public boolean filter(Object o)
{
	if(o != null)
	{
		if(o instanceof Step_2)
		{
			int id = ((Step_2)o).getID();
			// stepCore is set here, because imports run only from actionPerformed after its null
			// check.
			int myId = stepCore.getID();

			if(myId == StepRef.ALTSTEPS)
			{
				if(id == StepRef.STEP)
				{
				return false;
				}
			}
			else if(myId == StepRef.STEPLIST) 
			{
				if(id == StepRef.STEP || id == StepRef.ALTSTEPS) return false;
			}
			else if(myId == StepRef.ALTSTEPLIST)
			{
				if(id >= StepRef.STEPCORE && id <= StepRef.OPENEDSTEPCORE)
				{
					return false;
				}
			}
			else if(myId >= StepRef.STEPCORE && myId <= StepRef.OPENEDSTEPCORE)
			{
				if( id == StepRef.ALTSTEPLIST || id == StepRef.STEPLIST) return false;
			}
			else if(myId == StepRef.STEPCASE)
			{
				if(id >= StepRef.STEP && id <= StepRef.STEPCASE) return false;
			}
		}
	}
	return true;
}
}
