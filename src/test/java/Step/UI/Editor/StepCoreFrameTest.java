/*
 * Drives a shown StepCoreFrame. Its top bar holds the file name field, Save, Open, Delete, a
 * drop-down of opened cores with the root first, and a New drop-down that starts a fresh root of
 * each kind. Save writes the root under the extension of its kind, into StepFolder or beside the
 * file last opened, and a failed write shows a message that names the file.
 */
package Step.UI.Editor;

import static Step.UI.Editor.Gui.*;
import static org.junit.Assert.*;

import OpenTools.OpenAction;
import Step.Data.StepCore;
import Step.Data.StepRef;
import Step.Data.Step_2;
import Step.StartSteps;

import java.awt.Frame;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StepCoreFrameTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private StepCoreFrame frame;
	private JTextField name;
	private StepCoreEditor coreEditor;

	@Before
	public void start() {
		frame = frame();
		name = first(frame, JTextField.class);
		coreEditor = first(frame, StepCoreEditor.class);
	}

	@After
	public void close() {
		edt(frame::dispose);
	}

	@Test
	public void startOpensTheEditorWindow() {
		// main shows a second frame besides the one made in start, and the loop finds it among all
		// frames.
		StartSteps.main(new String[0]);
		StepCoreFrame started = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof StepCoreFrame && f.isShowing() && f != frame)
				started = (StepCoreFrame) f;
		// The started frame is disposed even when an assertion fails, so it does not stay open for
		// later tests.
		try {
			assertEquals("StepCore Editor", started.getTitle());
			assertNotNull(started.getIconImage());
			assertEquals("FileName", first(started, JTextField.class).getText());
			assertTrue(button(started, "Save").isShowing());
			assertTrue(button(started, "Open").isShowing());
			assertEquals("New", all(started, JComboBox.class).get(1).getItemAt(0));
			assertTrue(first(started, StepEditor.class).isShowing());
			// The frame starts on the step editor, with the core editor hidden.
			assertFalse(first(started, StepCoreEditor.class).isShowing());
		} finally {
			StepCoreFrame shown = started;
			edt(shown::dispose);
		}
	}

	@Test
	public void newMakesAFreshRootOfEachKind() {
		String[] kinds = { "AltSteps", "AltStepList", "StepList", "StepCore", "StepCase" };
		// These are the IDs each New entry gives its root, matched to the kinds by position.
		int[] ids = { 1, 2, 3, 4, 7 };
		JComboBox newSteps = all(frame, JComboBox.class).get(1);
		for (int i = 0; i < kinds.length; i++) {
			// The name field is set to "old" so that the test can see New put back "FileName".
			edt(() -> name.setText("old"));
			newRoot(frame, kinds[i]);
			assertEquals(ids[i], root(frame).getID());
			assertEquals(1, opened(frame).getItemCount());
			// The New drop-down goes back to its first entry after each pick.
			assertEquals(0, newSteps.getSelectedIndex());
			assertEquals("FileName", name.getText());
			assertTrue(coreEditor.isShowing());
			List<JComboBox> boxes = all(coreEditor, JComboBox.class);
			// The core editor's two drop-downs are filled from StepRef for the new root's ID.
			assertEquals(Arrays.asList(StepRef.stepCoreType(ids[i])), items(boxes.get(0)));
			assertEquals(Arrays.asList(StepRef.nextStepType(ids[i])), items(boxes.get(1)));
		}
		// Step makes a plain Step_2 in the step editor and hides the core editor.
		newRoot(frame, "Step");
		Step_2 step = first(frame, StepEditor.class).getStep();
		assertEquals(StepRef.STEP, step.getID());
		assertFalse(step instanceof StepCore);
		assertFalse(coreEditor.isShowing());
		assertEquals(0, newSteps.getSelectedIndex());
	}

	@Test
	public void saveWritesTheRootUnderItsExtension() throws Exception {
		String[] kinds = { "Step", "AltSteps", "AltStepList", "StepList", "StepCore", "StepCase" };
		// This is the extension each kind is saved under, matched to the kinds by position.
		String[] extensions = { "stp", "aps", "als", "stl", "sca", "stc" };
		for (int i = 0; i < kinds.length; i++) {
			File file = new File("StepFolder", "saved." + extensions[i]);
			file.delete();
			newRoot(frame, kinds[i]);
			edt(() -> name.setText("saved"));
			click(frame, "Save");
			// A Step root lives in the step editor, and the other kinds live in the opened
			// drop-down.
			Object root = i == 0 ? first(frame, StepEditor.class).getStep() : root(frame);
			assertEquals(root, new OpenAction().opening(file));
		}
		// A folder named busy.sca stands in the way of the write, and the frame shows a message
		// that names the file instead of throwing.
		new File("StepFolder", "busy.sca").mkdirs();
		newRoot(frame, "StepCore");
		edt(() -> name.setText("busy"));
		// Save is clicked later on the event thread, because the message dialog blocks until
		// message answers it.
		SwingUtilities.invokeLater(button(frame, "Save")::doClick);
		assertTrue(message().contains("busy.sca"));
	}

	@Test
	public void openShowsASavedRootAndSavesBesideIt() throws Exception {
		File dir = tmp.newFolder("opened");
		StepCore core = new StepCore("Plan", "intro", StepRef.STEPLIST);
		core.getArrayList().add(new Step_2("one", "text"));
		File plan = write(new File(dir, "plan.stl"), core);
		File other = write(new File(dir, "other.stl"), "not a step");

		// A file that holds no step is refused: nothing is opened, and the name field keeps
		// FileName.
		choose(button(frame, "Open")::doClick, other);
		assertEquals(0, opened(frame).getItemCount());
		assertEquals("FileName", name.getText());

		// Opening fills the root, takes the file name without its extension and lists the children
		// in the core editor.
		choose(button(frame, "Open")::doClick, plan);
		assertEquals(core, root(frame));
		assertEquals("plan", name.getText());
		assertEquals(1, first(coreEditor, JList.class).getModel().getSize());

		// The next Save writes into the opened file's folder.
		edt(() -> name.setText("copy"));
		click(frame, "Save");
		assertEquals(core, new OpenAction().opening(new File(dir, "copy.stl")));
	}

	@Test
	public void editedCoresJoinTheDropDownAndDeleteRemovesThem() {
		newRoot(frame, "StepCore");
		JTextField title = first(coreEditor, JTextField.class);
		JList list = first(coreEditor, JList.class);
		for (String child : new String[] { "A", "B" }) {
			edt(() -> title.setText(child));
			click(coreEditor, "New");
		}
		// Edit on A, B and then A again adds each core only once, so the drop-down holds the root,
		// A and B.
		for (int i : new int[] { 0, 1, 0 }) {
			edt(() -> list.setSelectedIndex(i));
			click(coreEditor, "Edit");
		}
		JComboBox cores = opened(frame);
		assertEquals(3, cores.getItemCount());
		Object a = cores.getItemAt(1);

		// B was made from position 0 of a StepCore's list, which gives a STEPLIST, so selecting it
		// shows B in the step editor and the STEPLISTNEXT kinds below.
		edt(() -> cores.setSelectedIndex(2));
		assertEquals("B", first(first(frame, StepEditor.class), JTextField.class).getText());
		assertEquals(Arrays.asList(StepRef.STEPLISTNEXT), items(all(coreEditor, JComboBox.class).get(1)));

		// Delete removes the selected core and selects the one before it.
		click(frame, "Delete");
		assertEquals(Arrays.asList(root(frame), a), items(cores));
		assertEquals(1, cores.getSelectedIndex());

		// With the root selected, Delete keeps it, so two cores remain.
		edt(() -> cores.setSelectedIndex(0));
		click(frame, "Delete");
		assertEquals(2, cores.getItemCount());
	}
}
