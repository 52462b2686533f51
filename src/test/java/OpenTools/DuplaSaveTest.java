/*
 * Checks DuplaSave against a temporary folder. Saving under a name that already exists picks the
 * next free numbered name. A file name that is set gets the extension added after the separator.
 */
package OpenTools;

import static org.junit.Assert.*;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DuplaSaveTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each saver writes the string "saved" as .stp files into the temporary root.
	 */
	private DuplaSave saver() {
		DuplaSave save = new DuplaSave();
		save.setLocation(tmp.getRoot());
		save.setExtension("stp");
		save.setObject("saved");
		return save;
	}

	@Test
	public void duplaSaveWritesBesideAnExistingFile() {
		DuplaSave save = saver();
		// Each save of "plan" finds the earlier files and moves on to the next suffix, so the
		// names run plan, plan_1, plan_2.
		for (String expected : new String[] { "plan", "plan_1", "plan_2" }) {
			save.setFileName("plan");
			save.duplaSave();
			assertEquals(expected, save.getName());
			assertTrue(new File(tmp.getRoot(), expected + ".stp").isFile());
		}
		// A name that already ends in _2 is counted on from, giving plan_3, while plan_x and _a
		// get a fresh _1 on their second save.
		save.setFileName("plan_2");
		save.duplaSave();
		assertEquals("plan_3.stp", save.getFileName());
		for (String[] names : new String[][] { { "plan_x", "plan_x.stp", "plan_x_1.stp" }, { "_a", "_a.stp", "_a_1.stp" } })
			for (int i = 1; i < names.length; i++) {
				save.setFileName(names[0]);
				save.duplaSave();
				assertEquals(names[i], save.getFileName());
			}
		// The mark replaces the underscore before the number, and the file written holds the
		// object that was set.
		save.setMark('-');
		save.setFileName("plan");
		save.duplaSave();
		assertEquals("plan-1.stp", save.getFileName());
		assertEquals("saved", new OpenAction().opening(new File(tmp.getRoot(), "plan-1.stp")));
	}

	@Test
	public void fileNameEndsInTheExtension() {
		DuplaSave save = saver();
		// Each pair is a set name and the file name it gives: a trailing dot or the extension
		// itself is not doubled, but another extension stays in front.
		String[][] names = { { "a", "a.stp" }, { "a.stp", "a.stp" }, { "a.", "a.stp" }, { "a.txt", "a.txt.stp" }, { ".a", ".a.stp" } };
		for (String[] name : names) {
			save.setFileName(name[0]);
			assertEquals(name[1], save.getFileName());
		}
		// setFile takes the folder from the file and keeps only the name; the missing sub folder
		// exists after the save.
		File elsewhere = new File(tmp.getRoot(), "sub/c.stp");
		save.setFile(elsewhere);
		save.save();
		assertEquals("c.stp", save.getFileName());
		assertTrue(elsewhere.isFile());

		// The separator stands between the name and the extension.
		save.setSeparator("-");
		save.setFileName("b");
		assertEquals("b-stp", save.getFileName());
	}
}
