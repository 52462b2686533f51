/*
 * Drives the StepCoreEditor of a shown StepCoreFrame through its buttons and drop-downs. The upper
 * drop-down picks the core's own kind, the lower one the kind of child that New adds, and the list
 * holds the children being edited. Edits stay in the list until Save writes them into the root
 * core, and Delete needs a second press in a row. Import and Export go through the file chooser
 * that Gui answers.
 */
package Step.UI.Editor;

import static Step.UI.Editor.Gui.*;
import static org.junit.Assert.*;

import OpenTools.OpenAction;
import Step.Data.StepCore;
import Step.Data.StepRef;
import Step.Data.Step_2;

import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StepCoreEditorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private StepCoreFrame frame;
	private StepCoreEditor editor;
	private JTextField title;
	private JList list;
	/**
	 * The editor's first drop-down holds the kinds the core may become; the second, next, holds
	 * the kinds of child it may add.
	 */
	private JComboBox kind;
	private JComboBox next;

	@Before
	public void start() {
		frame = frame();
		editor = first(frame, StepCoreEditor.class);
		title = first(editor, JTextField.class);
		list = first(editor, JList.class);
		kind = all(editor, JComboBox.class).get(0);
		next = all(editor, JComboBox.class).get(1);
	}

	@After
	public void close() {
		edt(frame::dispose);
	}

	/** Adds a child named title of the kind at position in the lower drop-down. */
	private Step_2 add(String name, int position) {
		// The position is picked before New so that the child gets that kind, and the title field
		// names it.
		edt(() -> { next.setSelectedIndex(position); title.setText(name); });
		click(editor, "New");
		// New appends, so the child is the last row.
		return child(list.getModel().getSize() - 1);
	}

	private Step_2 child(int i) {
		return (Step_2) list.getModel().getElementAt(i);
	}

	private List<String> titles() {
		List<String> titles = new ArrayList<>();
		ListModel model = list.getModel();
		for (int i = 0; i < model.getSize(); i++)
			titles.add(model.getElementAt(i).toString());
		return titles;
	}

	private void select(int... rows) {
		edt(() -> list.setSelectedIndices(rows));
	}

	/**
	 * Sends the typed key straight to the component, so its key handling runs without the
	 * component needing focus.
	 */
	private void type(char c, java.awt.Component to) {
		edt(() -> to.dispatchEvent(new KeyEvent(to, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c)));
	}

	/**
	 * A new kind reaches the core only when Save is pressed.
	 */
	private void pickKind(int position) {
		edt(() -> kind.setSelectedIndex(position));
		click(editor, "Save");
	}

	@Test
	public void newAndEnterAddAChildOfThePickedKind() {
		String[] kinds = { "AltSteps", "AltStepList", "StepList", "StepCore", "StepCase" };
		// For each root kind, these are the IDs of the children made from each position of the
		// lower drop-down; only children with the STEP ID are plain Step_2 objects.
		int[][] made = { { 0 }, { 4, 5, 6 }, { 0, 1 }, { 3, 2 }, { 0, 1, 2, 3, 4, 5, 6, 7 } };
		for (int k = 0; k < kinds.length; k++) {
			// Each new root starts with an empty list, so after the eight children of StepCase the
			// entered child lands at index 8.
			newRoot(frame, kinds[k]);
			for (int i = 0; i < made[k].length; i++) {
				Step_2 child = add("child" + i, i);
				assertEquals("child" + i, child.toString());
				assertEquals(made[k][i], child.getID());
				assertEquals(made[k][i] != StepRef.STEP, child instanceof StepCore);
			}
		}
		edt(() -> title.setText("entered"));
		// Enter in the title field adds a child just as New does and then clears the field.
		type('\n', title);
		assertEquals("entered", child(8).toString());
		assertEquals("", title.getText());
	}

	@Test
	public void saveWritesTheEditedListIntoTheCore() {
		newRoot(frame, "StepList");
		add("a", 0);
		add("b", 0);
		add("c", 0);
		add("d", 0);
		// Two Deletes remove c, leaving a, b, d, and Reverse on rows 0 and 1 gives b, a, d.
		select(2);
		click(editor, "Delete");
		click(editor, "Delete");
		select(0, 1);
		click(editor, "Reverse");
		click(editor, "Has Intro");
		// Edits stay in the list, so the root core is still empty before Save.
		assertEquals(0, root(frame).size());

		click(editor, "Save");
		// Save puts the list's own objects into the core in list order.
		assertEquals(Arrays.asList(child(0), child(1), child(2)), root(frame).getArrayList());
		assertEquals("b", root(frame).getArrayList().get(0).toString());
		assertTrue(root(frame).hasIntro());
		assertFalse(root(frame).achievedAll());

		// AchievedAll toggles; saving with it on marks all steps achieved, and saving with it off
		// again sets the achieved index back to 0.
		click(editor, "AchievedAll");
		click(editor, "Save");
		assertTrue(root(frame).achievedAll());
		click(editor, "AchievedAll");
		click(editor, "Save");
		assertEquals(0, root(frame).achievedIndex());

		// After the root walks to index 1 outside the editor, reselecting it and saving keeps the
		// achieved index at 1.
		root(frame).getStep(1);
		edt(() -> opened(frame).setSelectedIndex(0));
		click(editor, "Save");
		assertEquals(1, root(frame).achievedIndex());
	}

	@Test
	public void saveChangesTheCoreKindAndTheFrameSavesUnderIt() {
		newRoot(frame, "StepCore");
		// A StepCore root offers the STEPCORETYPE kinds, with its own kind selected.
		assertEquals(Arrays.asList(StepRef.STEPCORETYPE), items(kind));
		assertEquals("STEPCORE", kind.getSelectedItem());
		// Position 1 turns the root into CLOSEDSTEPCORE.
		pickKind(1);
		assertEquals(StepRef.CLOSEDSTEPCORE, root(frame).getID());

		// Reselecting the root loads the kind box from the core, and saving again keeps the kind.
		edt(() -> opened(frame).setSelectedIndex(0));
		assertEquals("CLOSEDSTEPCORE", kind.getSelectedItem());
		click(editor, "Save");
		assertEquals(StepRef.CLOSEDSTEPCORE, root(frame).getID());

		// The frame saves into StepFolder in the working directory, under the name in its text
		// field and the extension of the core's kind; the old file is deleted first so that the
		// test reads this save.
		File scc = new File("StepFolder", "kind.scc");
		scc.delete();
		edt(() -> first(frame, JTextField.class).setText("kind"));
		click(frame, "Save");
		assertEquals(root(frame), new OpenAction().opening(scc));

		// A fresh root of another kind saves under its own ID.
		newRoot(frame, "StepList");
		click(editor, "Save");
		assertEquals(StepRef.STEPLIST, root(frame).getID());
	}

	@Test
	public void childrenShowInTheStepEditor() {
		newRoot(frame, "StepList");
		Step_2 plain = add("plain", 0);
		Step_2 alt = add("alt", 1);
		StepEditor stepEditor = first(frame, StepEditor.class);
		JTextField stepTitle = first(stepEditor, JTextField.class);

		// Intro Step shows the root itself in the step editor, whose Save renames the root.
		click(editor, "Intro Step");
		edt(() -> stepTitle.setText("Root"));
		click(stepEditor, "Save");
		assertEquals("Root", root(frame).toString());

		// Selecting a row shows that child in the step editor, and its Save changes the child
		// object in place.
		select(0);
		assertEquals("plain", stepTitle.getText());
		edt(() -> stepTitle.setText("renamed"));
		click(stepEditor, "Save");
		assertEquals("renamed", plain.toString());

		click(editor, "Intro Step");
		assertEquals("Root", stepTitle.getText());
		// Edit on the selected plain step shows it in the step editor again after the intro.
		click(editor, "Edit");
		assertEquals("renamed", stepTitle.getText());

		// With both rows selected, Edit adds only alt, a core made from position 1, to the opened
		// drop-down after the root.
		select(0, 1);
		click(editor, "Edit");
		assertEquals(Arrays.asList(root(frame), alt), items(opened(frame)));
	}

	@Test
	public void moveUpAndDownStepEachSelectedRowAndKeepTheSelection() {
		newRoot(frame, "StepList");
		for (String t : new String[] { "A", "B", "C", "D", "E", "F" })
			add(t, 0);
		// Each selected row swaps with its neighbour below, and the selection follows the rows.
		select(0, 2, 4);
		click(editor, "Move Down");
		assertEquals(Arrays.asList("B", "A", "D", "C", "F", "E"), titles());
		assertArrayEquals(new int[] { 1, 3, 5 }, list.getSelectedIndices());

		click(editor, "Move Up");
		assertEquals(Arrays.asList("A", "B", "C", "D", "E", "F"), titles());
		assertArrayEquals(new int[] { 0, 2, 4 }, list.getSelectedIndices());

		// The adjacent selected rows 0 and 1 move down together past C, giving C, A, B, and row 3
		// swaps with E.
		select(0, 1, 3);
		click(editor, "Move Down");
		assertEquals(Arrays.asList("C", "A", "B", "E", "D", "F"), titles());
		assertArrayEquals(new int[] { 1, 2, 4 }, list.getSelectedIndices());
	}

	@Test
	public void sortAndReverseTheSelectedRows() {
		newRoot(frame, "StepList");
		for (String t : new String[] { "b", "C", "a", "d" })
			add(t, 0);
		// Sorting a single row changes nothing.
		select(2);
		click(editor, "Sort");
		assertEquals(Arrays.asList("b", "C", "a", "d"), titles());
		// Only the selected rows are sorted among their own positions, ignoring case, so b, C, a
		// become a, b, C and d stays.
		select(0, 1, 2);
		click(editor, "Sort");
		assertEquals(Arrays.asList("a", "b", "C", "d"), titles());
		// Reverse swaps the selected rows end to end, here rows 0 and 3, and row 1 stays in place.
		select(0, 1, 3);
		click(editor, "Reverse");
		assertEquals(Arrays.asList("d", "b", "C", "a"), titles());
	}

	@Test
	public void deleteRemovesOnTheSecondPressInARow() {
		newRoot(frame, "StepList");
		for (String t : new String[] { "a", "b", "c" })
			add(t, 0);
		select(1);
		click(editor, "Delete");
		// Another button pressed in between breaks the run, so the Delete after Sort only arms it
		// again.
		click(editor, "Sort");
		click(editor, "Delete");
		assertEquals(3, list.getModel().getSize());
		// The second Delete in a row removes b and leaves row 0 selected.
		click(editor, "Delete");
		assertEquals(Arrays.asList("a", "c"), titles());
		assertArrayEquals(new int[] { 0 }, list.getSelectedIndices());

		// The delete character typed on the list counts as Delete and also needs two in a row.
		type('\u007f', list);
		assertEquals(2, list.getModel().getSize());
		type('\u007f', list);
		assertEquals(Arrays.asList("c"), titles());
	}

	@Test
	public void importAppendsWhatThisKindMayHold() throws Exception {
		File dir = tmp.newFolder("import");
		// The folder holds a step, an AltSteps core and a StepList core at the top, a step two
		// levels down and one three levels down.
		write(new File(dir, "step.stp"), new Step_2("step", ""));
		write(new File(dir, "alt.aps"), new StepCore("alt", "", StepRef.ALTSTEPS));
		File stepList = write(new File(dir, "list.stl"), new StepCore("list", "", StepRef.STEPLIST));
		write(new File(dir, "1/2/deep.stp"), new Step_2("deep", ""));
		write(new File(dir, "1/2/3/deeper.stp"), new Step_2("deeper", ""));

		newRoot(frame, "StepList");
		add("first", 0);
		// Importing the folder into a StepList appends alt, deep and step after the existing
		// child; list.stl and the three-level deeper.stp are not added.
		choose(button(editor, "Import Steps")::doClick, dir);
		assertEquals("first", child(0).toString());
		List<String> imported = titles().subList(1, 4);
		// The order of the imported files is not fixed, so they are sorted before the comparison.
		Collections.sort(imported);
		assertEquals(Arrays.asList("alt", "deep", "step"), imported);

		newRoot(frame, "StepCore");
		// After a StepCore root is turned to kind position 2, importing the two cores adds only
		// the StepList.
		pickKind(2);
		choose(button(editor, "Import Steps")::doClick, stepList, new File(dir, "alt.aps"));
		assertEquals(Arrays.asList("list"), titles());
	}

	@Test
	public void exportWritesTheCoreUnderItsKind() throws Exception {
		newRoot(frame, "StepCore");
		add("list", 0);
		// Kind position 2 makes the root OPENEDSTEPCORE, whose files end in .sco.
		pickKind(2);
		File dir = tmp.newFolder("export");
		// The chooser gets a name without an extension, and Export adds the one of the core's
		// kind.
		choose(button(editor, "Export")::doClick, new File(dir, "plan"));
		StepCore exported = (StepCore) new OpenAction().opening(new File(dir, "plan.sco"));
		assertEquals(root(frame), exported);
		assertEquals(StepRef.OPENEDSTEPCORE, exported.getID());
	}
}
