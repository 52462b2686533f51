/*
 * Main window that opens, creates and saves step files and routes each one to the two editor
 * panels. A plain Step_2 goes straight to StepEditor. A StepCore shows the core panel, whose
 * dropdown lists the opened core and any nested cores handed over by StepCoreEditor's Edit, and
 * choosing an entry loads it into StepCoreEditor. Save writes the top core, or the plain step,
 * under the name in the file field, and StepEditor calls refresh after its own save so renamed
 * steps repaint.
 */
package Step.UI.Editor;

import OpenTools.DuplaSave;
import OpenTools.OpenAction;
import OpenTools.OpenFilter;

import Step.Data.StepCore;
import Step.Data.StepRef;
import Step.Data.Step_2;
import Step.UI.CellLook;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class StepCoreFrame extends JFrame implements ActionListener, OpenFilter
{
private JList stepCoreList = null;
private JButton delete;
private JButton save;
private JButton open;
private JTextField fileName = null;
private JComboBox newSteps = null;
private JComboBox openedSteps = null;

private StepCoreEditor stepCoreEditor = null;
private StepCore stepCore = null;

private Step_2 step = null;
/**
 * Default folder; choosing a new step resets open, save and both editors' export locations to it.
 */
private File openLocation = new File("StepFolder");
/**
 * Dropdown position last selected; Delete acts on it.
 */
private int index = -1;
private StepEditor stepEditor = null;

private JPanel ioPanel = null;
private JPanel stepCorePanel = null;

private OpenAction openAction = new OpenAction();
private DuplaSave saveAction = new DuplaSave();

public StepCoreFrame()
{


	stepEditor = new StepEditor(this);
    stepCoreEditor = new StepCoreEditor(this,stepEditor);



	setTitle("StepCore Editor");
	setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	URL url = ClassLoader.getSystemResource("STEP.gif");
   	setIconImage(Toolkit.getDefaultToolkit().getImage(url));

	ioPanel = new JPanel(new GridLayout(2,2));

	fileName = new JTextField("FileName");

	saveAction.setLocation(openLocation);
	openAction.setLocation(openLocation);
	openAction.setBoth(false);
	openAction.setMultipleSelection(false);
	openAction.createObjectBank(true);
	// The filter method below decides which loaded objects are kept.
	openAction.setOpenFilter(this);
	openAction.setSubFolder(false,0);

	save = new JButton("Save");
	open = new JButton("Open");

	// Index 0 is a prompt. actionPerformed maps 1 to a plain Step_2, 2 to 5 to StepCore IDs 1 to
	// 4, and 6 to StepRef.STEPCASE.
	newSteps = new JComboBox();
	newSteps.addItem("New");
	newSteps.addItem("Step");
	newSteps.addItem("AltSteps");
	newSteps.addItem("AltStepList");
	newSteps.addItem("StepList");
	newSteps.addItem("StepCore");
	newSteps.addItem("StepCase");

	newSteps.addActionListener(this);
	save.addActionListener(this);
	open.addActionListener(this);

	ioPanel.add(fileName);
	ioPanel.add(save);
	ioPanel.add(open);
	ioPanel.add(newSteps);

	getContentPane().setLayout(new BorderLayout());
	JPanel stepPanel = new JPanel(new BorderLayout());
 	JPanel stepDropEditpanel = new JPanel(new GridLayout(1,2));

    openedSteps = new JComboBox();

	CellLook look = new CellLook();
	look.setTextLength(14);

	openedSteps.setRenderer(look);
	openedSteps.addActionListener(this);

	delete = new JButton("Delete");
	delete.addActionListener(this);

	stepDropEditpanel.add(openedSteps);
	stepDropEditpanel.add(delete);

	stepCorePanel = new JPanel(new BorderLayout());
	stepCorePanel.add("North",stepDropEditpanel);
	stepCorePanel.add("Center",stepCoreEditor);

	stepPanel.add("West",stepCorePanel);
	stepPanel.add("Center",stepEditor);

	getContentPane().add("Center",stepPanel);

	getContentPane().add("North",ioPanel);

	// Hidden until a StepCore is opened or created.
	stepCorePanel.setVisible(false);
	setSize(500,400);
	setResizable(false);
}

/**
 * Clears the dropdown and both held steps and picks the save extension from the step's ID. A core
 * then becomes the dropdown's only entry, whose action event loads it into StepCoreEditor; any
 * other step hides the core panel and goes to StepEditor.
 */
public void setStep(Step_2 step)
{
	if(step == null) return;
	openedSteps.removeAllItems();

	stepCore = null;
	this.step = null;
	saveAction.setExtension(StepRef.extensions[step.getID()]);

	if(step instanceof StepCore)
	{
		stepCorePanel.setVisible(true);
		stepCore = (StepCore)step;
	    openedSteps.addItem(stepCore);
		openedSteps.setSelectedIndex(0);

	}
	else
	{
		stepCorePanel.setVisible(false);
		this.step = step;
		stepEditor.readStep(this.step);
	}
}

/**
 * Adds a nested core unless the same object is already listed, comparing by identity. The new
 * entry is not selected, so it loads only when the user picks it.
 */
public void addStepCore(StepCore stepCore)
{
	if(stepCore != null)
	{
		for(int i=0; i< openedSteps.getItemCount(); i++)
		{
			if(openedSteps.getItemAt(i) == stepCore)
			{
				return;
			}
		}
		openedSteps.addItem(stepCore);
		
	}
}

private void save()
{
	if(stepCore != null)
	{
		// The core editor's Save may have changed the ID that setStep chose the extension from.
		saveAction.setExtension(StepRef.extensions[stepCore.getID()]);
		saveAction.setObject(stepCore);
		saveAction.setFileName(fileName.getText());
		saveAction.save();
	}
	else if(step != null)
	{
	  // A plain step keeps the extension setStep chose.
	  saveAction.setObject(step);
	  saveAction.setFileName(fileName.getText());
	  saveAction.save();		
	}

}

/**
 * Loads a file and shows it through setStep. The dialog's folder then becomes the save and export
 * location for the frame and both editors, even when nothing was loaded.
 */
private void open()
{
	openAction.openAs();

	if(openAction.hasObject())
	{
		Object o = openAction.getObject();
		
		if(o instanceof StepCore)
		{
			setStep((StepCore)o);
			fileName.setText(openAction.getName());
		}
		else if(o instanceof Step_2)
		{
			setStep((Step_2)o);
			fileName.setText(openAction.getName());
		}

	}

	saveAction.setLocation(openAction.getLocation());
	stepCoreEditor.setOpenLocation(openAction.getLocation());
	stepEditor.setOpenLocation(openAction.getLocation());
}

/**
 * Called by StepEditor after a save, so changed titles repaint in the dropdown and, when a core is
 * open, in its list.
 */
public void refresh()
{

	
	openedSteps.repaint();
	if(stepCore != null)
	{
		stepCoreEditor.refresh();
	}
}

public void actionPerformed(ActionEvent event)
{
		if(event.getSource().equals(openedSteps) )
		{
			// Records the position for Delete; a null selection while items change is ignored by
			// setStepCore.
			index = openedSteps.getSelectedIndex();
			stepCoreEditor.setStepCore((StepCore)openedSteps.getSelectedItem());
		}
		else if(event.getSource().equals(newSteps))
		{
			if(newSteps.getSelectedIndex() > 0)
			{
			
				fileName.setText("FileName");

				openAction.setLocation(openLocation);
				saveAction.setLocation(openLocation);
				stepCoreEditor.setOpenLocation(openLocation);
				stepEditor.setOpenLocation(openLocation);

				// Example: StepList is index 4, so a StepCore with ID 3 is made.
				if(newSteps.getSelectedIndex() == 6)
				{
					setStep(new StepCore("","",StepRef.STEPCASE)); 
				}
				else if(newSteps.getSelectedIndex() > 1)
				{
					setStep(new StepCore("","",newSteps.getSelectedIndex() - 1 )); 
				}
				else
				{
					setStep(new Step_2("",""));
				}

			// Returning to the prompt lets the same choice fire again; the event this raises is
			// skipped by the index check above.
			newSteps.setSelectedIndex(0);
			}
		}
		else if(event.getSource().equals(delete))
		{
			// Index 0 is the root core and cannot be removed. After a removal the entry above
			// becomes selected; the removal's own selection event changes index, so it is kept.
			if(index > 0)
			{
				int removed = index;
				openedSteps.removeItemAt(removed);
				openedSteps.setSelectedIndex(removed-1);
			}
		}
		else if(event.getSource().equals(save))
		{
			save();
		}
		else if(event.getSource().equals(open))
		{
			open();
		}
}

public boolean filter(Object o)
{
	// Returns false, which keeps the object, only for Step_2 instances, StepCore included.
	if(o == null) return true;
	else if(!(o instanceof Step_2)) return true;
	return false;
}
}
