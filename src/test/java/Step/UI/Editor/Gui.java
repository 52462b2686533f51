package Step.UI.Editor;

import Step.Data.StepCore;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: finds the editor's parts by type and text, drives them on the event thread and
 * answers the file chooser that an action shows.
 */
public class Gui {

	public static void edt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** A shown StepCoreFrame, made as StartSteps makes it. */
	public static StepCoreFrame frame() {
		StepCoreFrame[] f = new StepCoreFrame[1];
		edt(() -> { f[0] = new StepCoreFrame(); f[0].setVisible(true); });
		return f[0];
	}

	/** Components of a type under c in layout order, not looking into a nested editor panel. */
	public static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container && !(child instanceof StepEditor || child instanceof StepCoreEditor))
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	public static <T> T first(Container c, Class<T> type) {
		return all(c, type).get(0);
	}

	public static AbstractButton button(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no button " + text);
	}

	public static void click(Container c, String text) {
		AbstractButton b = button(c, text);
		edt(b::doClick);
	}

	/** Picks an entry of the frame's "New" drop-down by its text. */
	public static void newRoot(StepCoreFrame frame, String kind) {
		JComboBox box = all(frame, JComboBox.class).get(1);
		edt(() -> box.setSelectedItem(kind));
	}

	/** The opened cores drop-down, the root at index 0. */
	public static JComboBox opened(StepCoreFrame frame) {
		return all(frame, JComboBox.class).get(0);
	}

	/** The root core shown, at index 0 of the opened cores. */
	public static StepCore root(StepCoreFrame frame) {
		return (StepCore) opened(frame).getItemAt(0);
	}

	public static List<Object> items(JComboBox box) {
		List<Object> items = new ArrayList<>();
		for (int i = 0; i < box.getItemCount(); i++)
			items.add(box.getItemAt(i));
		return items;
	}

	/** Writes an object as the program's files hold it, making the folders on the way. */
	public static File write(File file, Object o) throws IOException {
		file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(o);
		}
		return file;
	}

	/** Waits for a shown dialog that holds a component of the type. */
	private static <T> T shown(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog && !all(w, type).isEmpty())
					return first(w, type);
		}
		throw new AssertionError("no " + type.getSimpleName() + " shown");
	}

	/** Closes the message dialog that shows next and returns its message. */
	public static String message() throws InterruptedException {
		JOptionPane pane = shown(JOptionPane.class);
		edt(() -> pane.setValue(JOptionPane.OK_OPTION));
		return pane.getMessage().toString();
	}

	/** Runs an action that shows a file chooser, picks the files in it and approves them. */
	public static void choose(Runnable action, File... files) throws InterruptedException {
		SwingUtilities.invokeLater(action);
		JFileChooser shown = shown(JFileChooser.class);
		edt(() -> {
			// a change of folder clears the chooser's selection, so the folder is set first
			shown.setCurrentDirectory(files[0].getAbsoluteFile().getParentFile());
			if (shown.isMultiSelectionEnabled())
				shown.setSelectedFiles(files);
			else
				shown.setSelectedFile(files[0]);
			shown.approveSelection();
		});
		edt(() -> { });
	}
}
