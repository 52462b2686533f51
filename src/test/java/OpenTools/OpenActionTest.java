/*
 * Checks OpenAction over a small tree of serialized objects built before each test. top holds
 * a.stp and a plain text file, b.stp sits one folder down, and c.stp, which holds the Integer 3,
 * sits two folders down. The tests vary the depth, the filter and whether folders are kept.
 */
package OpenTools;

import static Step.UI.Editor.Gui.write;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OpenActionTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File top;
	private File a;

	@Before
	public void tree() throws Exception {
		top = tmp.newFolder("top");
		a = write(new File(top, "a.stp"), "a");
		Files.write(new File(top, "plain.txt").toPath(), "not an object".getBytes());
		write(new File(top, "1/b.stp"), "b");
		write(new File(top, "1/2/c.stp"), 3);
	}

	@Test
	public void openKeepsWhatTheFilterPassesToTheSetDepth() {
		OpenAction open = new OpenAction();
		// With both off and an object bank, opening a folder reads the objects of the files it
		// finds down to the given depth; depth 2 reaches b but not c, and the text file that holds
		// no object gives nothing.
		open.setBoth(false);
		open.createObjectBank(true);
		open.setSubFolder(true, 2);
		open.open(new File[] { top });
		assertEquals(new HashSet<Object>(Arrays.asList("a", "b")), new HashSet<Object>(Arrays.asList(open.getObjects())));
		assertEquals(2, open.getFiles().length);
		assertTrue(open.hasFile());
		assertFalse(open.hasFolder());
		assertTrue(Arrays.asList("a", "b").contains(open.getName()));

		// Depth 3 reaches c, and the filter drops each object for which it returns true, so only
		// the Integer is kept.
		open.setSubFolder(true, 3);
		open.setOpenFilter(o -> !(o instanceof Integer));
		open.open(new File[] { top });
		assertEquals(Arrays.asList(3), Arrays.asList(open.getObjects()));
		// The name is the file name of the kept object without its extension.
		assertEquals("c", open.getName());
	}

	@Test
	public void withBothFoldersAreKeptAndNothingIsRead() throws Exception {
		OpenAction open = new OpenAction();
		// Without setBoth, folders are kept as well as files down to depth 1, no object is read
		// and the name stays empty.
		open.setSubFolder(true, 1);
		open.open(top);
		assertEquals(new HashSet<File>(Arrays.asList(top, a, new File(top, "plain.txt"), new File(top, "1"))),
				new HashSet<File>(Arrays.asList(open.getFiles())));
		assertTrue(open.hasFolder());
		assertEquals("", open.getName());
		assertFalse(open.hasObject());

		open.open(a);
		assertTrue(open.hasFile());
		assertEquals("a", open.getName());
		assertEquals("a", open.opening(a));
		// A file with no extension keeps its whole name.
		open.open(write(new File(top, "notes"), "n"));
		assertEquals("notes", open.getName());
	}
}
