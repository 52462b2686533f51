/*
 * Checks the list operations of DynaMove, DynaReverse and DynaSort on a DefaultListModel of Step_2
 * entries whose text is "text of " plus the title. Moves wrap around the ends and return the new
 * indices of the moved rows in the order they were given. With dynamics enabled, the include flags
 * and the separator decide which parts of each step take part in a move, a reverse or a
 * comparison.
 */
package Step.Data.Dyna;

import static org.junit.Assert.*;

import Step.Data.Step_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListModel;

import org.junit.Test;

public class DynaTest {

	private static DefaultListModel model(String... titles) {
		DefaultListModel model = new DefaultListModel();
		for (String title : titles)
			model.addElement(new Step_2(title, "text of " + title));
		return model;
	}

	private static List<String> titles(DefaultListModel model) {
		List<String> titles = new ArrayList<>();
		for (Object o : model.toArray())
			titles.add(o.toString());
		return titles;
	}

	@Test
	public void moveWrapsAtTheEnds() {
		DynaMove move = new DynaMove();
		DefaultListModel model = model("A", "B", "C", "D");
		// Moving the top row up swaps it with the last row, so index 0 comes back as 3; moving row
		// 3 down swaps it back to 0.
		assertArrayEquals(new int[] { 3 }, move.moveUpList(new int[] { 0 }, model));
		assertEquals(Arrays.asList("D", "B", "C", "A"), titles(model));
		assertArrayEquals(new int[] { 0 }, move.moveDownList(new int[] { 3 }, model));
		assertEquals(Arrays.asList("A", "B", "C", "D"), titles(model));
		// Rows 0 and 2 move up one after the other: A swaps with D, then C swaps with B, giving D,
		// C, B, A and indices 3 and 1.
		assertArrayEquals(new int[] { 3, 1 }, move.moveUpList(new int[] { 0, 2 }, model));
		assertEquals(Arrays.asList("D", "C", "B", "A"), titles(model));
	}

	@Test
	public void allSelectedRotatesTheWholeList() {
		DynaMove move = new DynaMove();
		DefaultListModel model = model("A", "B", "C", "D");
		// With every row selected, a move up rotates the list by one, and each move down rotates
		// it back by one, so two moves down from B, C, D, A give D, A, B, C.
		move.moveUpList(new int[] { 0, 1, 2, 3 }, model);
		assertEquals(Arrays.asList("B", "C", "D", "A"), titles(model));
		move.moveDownList(new int[] { 0, 1, 2, 3 }, model);
		move.moveDownList(new int[] { 0, 1, 2, 3 }, model);
		assertEquals(Arrays.asList("D", "A", "B", "C"), titles(model));
	}

	@Test
	public void dynamicsSwapOnlyTheIncludedParts() {
		DynaMove move = new DynaMove();
		move.enableDynamics(true);
		// With the description left out, the objects still change places, but the text at index 0
		// stays "text of A".
		move.includeDescription(false);
		DefaultListModel model = model("A", "B");
		Object first = model.get(0);
		move.moveDownList(new int[] { 0 }, model);
		assertSame(first, model.get(1));
		assertEquals("text of A", ((Step_2) model.get(0)).getText());

		// With the content also left out, a second move leaves the first object at index 1 and the
		// titles read A then B.
		move.includeContent(false);
		move.moveDownList(new int[] { 0 }, model);
		assertSame(first, model.get(1));
		assertEquals(Arrays.asList("A", "B"), titles(model));

		// With content and suffix left out, only the part before the separator is reversed, while
		// the description still travels, so "text of 2 - two" ends at index 0.
		DynaReverse reverse = new DynaReverse();
		reverse.enableDynamics(true);
		reverse.includeContent(false);
		reverse.useSeparator(true);
		reverse.includeSuffix(false);
		model = model("1 - one", "2 - two");
		reverse.reverse(new int[] { 0, 1 }, model);
		assertEquals(Arrays.asList("2 - one", "1 - two"), titles(model));
		assertEquals("text of 2 - two", ((Step_2) model.get(0)).getText());
		// A title without a separator has an empty prefix: "x" takes the prefix 1 and becomes "1 -
		// x", while "one" gets the empty prefix and loses its separator.
		model = model("1 - one", "x");
		reverse.reverse(new int[] { 0, 1 }, model);
		assertEquals(Arrays.asList("one", "1 - x"), titles(model));

		DynaMove split = new DynaMove();
		split.enableDynamics(true);
		split.useSeparator(true);
		// Leaving out only the suffix swaps the prefixes, and leaving out the prefix as well
		// leaves the titles unchanged.
		split.includeSuffix(false);
		model = model("1 - one", "2 - two");
		split.moveDownList(new int[] { 0 }, model);
		assertEquals(Arrays.asList("2 - one", "1 - two"), titles(model));
		split.includePrefix(false);
		split.moveDownList(new int[] { 0 }, model);
		assertEquals(Arrays.asList("2 - one", "1 - two"), titles(model));
	}

	@Test
	public void sortComparesTheIncludedParts() {
		DynaSort sort = new DynaSort();
		DefaultListModel model = model("b - 1", "a - 2");
		// By default the whole titles are compared, so "a - 2" sorts before "b - 1".
		sort.sort(new int[] { 0, 1 }, model.toArray(), model);
		assertEquals(Arrays.asList("a - 2", "b - 1"), titles(model));

		sort.enableDynamics(true);
		sort.useSeparator(true);
		// With the prefix left out, only the parts after the separator are compared, and 1 before
		// 2 puts "b - 1" first.
		sort.includePrefix(false);
		sort.sort(new int[] { 0, 1 }, model.toArray(), model);
		assertEquals(Arrays.asList("b - 1", "a - 2"), titles(model));

		// With the title left out, the texts decide; in descending order "z" comes before "text of
		// a - 2", so "b - 1" stays first.
		sort.includeTitle(false);
		((Step_2) model.get(0)).setText("z");
		sort.setAscending(false);
		sort.sort(new int[] { 0, 1 }, model.toArray(), model);
		assertEquals(Arrays.asList("b - 1", "a - 2"), titles(model));
	}
}
