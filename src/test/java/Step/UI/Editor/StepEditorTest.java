/*
 * Drives the StepEditor of a shown frame through its title field, text area and buttons. Save
 * writes the fields into the shown step, or makes a new step when none is shown. Reset loads the
 * fields from the step again, Clear empties only the fields, and Export writes the step through
 * the file chooser.
 */
package Step.UI.Editor;

import static Step.UI.Editor.Gui.*;
import static org.junit.Assert.*;

import OpenTools.OpenAction;
import Step.Data.StepRef;
import Step.Data.Step_2;

import java.io.File;

import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StepEditorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private StepCoreFrame frame;
	private StepEditor editor;
	private JTextField title;
	private JTextArea text;

	@Before
	public void start() {
		frame = frame();
		editor = first(frame, StepEditor.class);
		title = first(editor, JTextField.class);
		text = first(editor, JTextArea.class);
	}

	@After
	public void close() {
		edt(frame::dispose);
	}

	private void type(String t, String x) {
		edt(() -> { title.setText(t); text.setText(x); });
	}

	@Test
	public void saveResetAndClearEditTheShownStep() {
		newRoot(frame, "Step");
		Step_2 step = editor.getStep();
		type("Boil", "the water");
		click(editor, "Save");
		// Save changes the shown step in place rather than replacing it.
		assertSame(step, editor.getStep());
		assertEquals("Boil", step.toString());
		assertEquals("the water", step.getText());

		type("changed", "changed");
		click(editor, "Reset");
		assertEquals("Boil", title.getText());
		assertEquals("the water", text.getText());

		// Clear empties the fields but leaves the step itself unchanged.
		click(editor, "Clear");
		assertEquals("", title.getText());
		assertEquals("", text.getText());
		assertEquals("Boil", step.toString());
	}

	@Test
	public void saveWithNothingLoadedMakesANewStep() {
		// A fresh frame shows no step, so Save has to make one with the STEP ID.
		assertNull(editor.getStep());
		type("Fresh", "start");
		click(editor, "Save");
		assertEquals(new Step_2("Fresh", "start"), editor.getStep());
		assertEquals(StepRef.STEP, editor.getStep().getID());
	}

	@Test
	public void exportWritesTheShownStep() throws Exception {
		newRoot(frame, "Step");
		type("Stir", "slowly");
		click(editor, "Save");
		File dir = tmp.newFolder("export");
		// Export adds .stp to the chosen name, and the file holds an object equal to the shown
		// step.
		choose(button(editor, "Export")::doClick, new File(dir, "stir"));
		assertEquals(editor.getStep(), new OpenAction().opening(new File(dir, "stir.stp")));

		// A folder named busy.stp stands in the way of the file, so Export shows a message that
		// names it.
		new File(dir, "busy.stp").mkdir();
		choose(button(editor, "Export")::doClick, new File(dir, "busy"));
		assertTrue(message().contains("busy.stp"));
	}
}
