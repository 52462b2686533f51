/*
 * Shows one step's title and text for editing and writes them back into that same object on Save.
 * Every list and dropdown holding the object therefore changes too, once StepCoreFrame.refresh
 * repaints them. Reset reloads the fields from the step, Clear only empties the fields, and Export
 * writes the step to a file chosen in a dialog.
 */
package Step.UI.Editor;

import OpenTools.DuplaSave;

import Step.Data.StepRef;
import Step.Data.Step_2;
import Step.UI.Commons;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class StepEditor extends JPanel implements ActionListener
{
private JTextField title;
private JTextArea textEditor;
private JButton save;
private JButton clear;
private JButton reset;
private JButton export;
private JButton alphaNum;
private DuplaSave saveAction = new DuplaSave();
private Step_2 step = null;
private StepCoreFrame stepCoreFrame = null;

public StepEditor(StepCoreFrame stepCoreFrame)
{
	this.stepCoreFrame = stepCoreFrame;
	save = new JButton("Save");
	save.setMnemonic('s');
	clear = new JButton("Clear");
	clear.setMnemonic('e');
	reset = new JButton("Reset");
	reset.setMnemonic('r');
	// Exports always use the extension for ID 0, whatever the step's kind.
	saveAction.setExtension(StepRef.extensions[0]);

	export = new JButton("Export");
	export.setMnemonic('x');
	export.addActionListener(this);
	clear.addActionListener(this);
	save.addActionListener(this);
	reset.addActionListener(this);

	title = Commons.getStepTextField(15);
	textEditor = Commons.getStepTextArea(10,10);

	JPanel buttonPanel = new JPanel(new GridLayout(2,2));

	setLayout(new BorderLayout());
	buttonPanel.add(title);
	buttonPanel.add(save);
	buttonPanel.add(reset);
	buttonPanel.add(clear);

	add("North",buttonPanel);
	add("Center",new JScrollPane(textEditor));
	add("South",export);
}

/**
 * Replaces the step being edited and refills the fields from it at once; a null step empties them.
 */
public void readStep(Step_2 step)
{
	this.step = step;
	reset();
}

private void reset()
{
	if(step != null)
	{
		// The title field shows the step's toString value.
		title.setText(step.toString());
		textEditor.setText(step.getText());
		textEditor.setCaretPosition(0);
	}
	else clear();
}

/**
 * The step itself stays unchanged until Save.
 */
private void clear()
{
	title.setText("");
	textEditor.setText("");
}

private void save()
{
	if(step != null)
	{
		step.setTitle(title.getText());
		step.setText(textEditor.getText());
	}
	else
	{
		// With no step loaded, Save creates a new Step_2 that only getStep exposes; it is added to
		// no list.
		step = new Step_2(title.getText(),textEditor.getText());
	}
	stepCoreFrame.refresh();
}

public void setOpenLocation(File d)
{
  saveAction.setLocation(d);
}

public Step_2 getStep()
{
	return step;
}

public void actionPerformed(ActionEvent event)
{

	if(event.getSource().equals(save))
	{
		save();
	}
	else if(event.getSource().equals(reset))
	{
		reset();
	}
	else if(event.getSource().equals(export))
	{
		if(step != null)
		{
			saveAction.setObject(step);

			saveAction.saveAs();

		}
	}
	else if(event.getSource().equals(clear))
	{
		clear();
	}
	
}

}
