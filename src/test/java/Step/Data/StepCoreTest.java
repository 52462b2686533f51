/*
 * Checks StepCore as a list of steps with a walking position. Moves are clamped to the list, and
 * the furthest index reached is kept apart from the current one. A core also comes back equal to
 * the original after a DuplaSave and OpenAction round trip.
 */
package Step.Data;

import static org.junit.Assert.*;

import OpenTools.DuplaSave;
import OpenTools.OpenAction;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StepCoreTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final Step_2 a = new Step_2("a", "first");
	private final Step_2 b = new Step_2("b", "second");
	/**
	 * c is itself a core, so the round-trip test can nest a step inside it.
	 */
	private final StepCore c = new StepCore("c", "nested", StepRef.STEPLIST);

	/**
	 * Each core holds a, b and c in that order under the given ID.
	 */
	private StepCore core(int id) {
		StepCore core = new StepCore("core", "intro", id);
		core.getArrayList().add(a);
		core.getArrayList().add(b);
		core.getArrayList().add(c);
		return core;
	}

	@Test
	public void walkIsClampedAndKeepsTheFurthestStep() {
		StepCore core = core(StepRef.STEPCORE);
		assertSame(a, core.firstStep());
		assertFalse(core.achievedAll());
		assertSame(b, core.nextStep());
		assertSame(c, core.nextStep());
		// nextStep on the last step stays there instead of running past the end.
		assertSame(c, core.nextStep());
		assertEquals(2, core.currentIndex());
		assertTrue(core.achievedAll());
		assertSame(b, core.previousStep());
		// An index below zero is clamped to the first step; this moves the current index back to
		// 0, while the achieved index keeps 2.
		assertSame(a, core.getStep(-4));
		assertEquals(0, core.currentIndex());
		assertEquals(2, core.achievedIndex());
		assertSame(c, core.lastStep());
		// getStep moves the current position, so currentStep then returns b.
		assertSame(b, core.getStep(1));
		assertSame(b, core.currentStep());

		// achievedAll(false) resets the achieved index to 0, and achievedAll(true) makes
		// achievedAll report true again.
		core.achievedAll(false);
		assertEquals(0, core.achievedIndex());
		assertFalse(core.achievedAll());
		core.achievedAll(true);
		assertTrue(core.achievedAll());

		// lastStep returns null when the last entry is not a step.
		core.getArrayList().add("not a step");
		assertNull(core.lastStep());

		// An empty core returns null from each accessor instead of throwing.
		StepCore empty = new StepCore("empty", "", StepRef.STEPCORE);
		assertNull(empty.firstStep());
		assertNull(empty.currentStep());
		assertNull(empty.lastStep());
	}

	@Test
	public void introAndIDChangeOnlyWhereTheKindAllows() {
		// setIntro has no effect on a core with the STEP ID but takes effect on a STEPLIST.
		StepCore step = core(StepRef.STEP);
		step.setIntro(true);
		assertFalse(step.hasIntro());
		StepCore list = core(StepRef.STEPLIST);
		list.setIntro(true);
		assertTrue(list.hasIntro());

		// setID only changes to kinds that the current ID allows: a STEPLIST refuses
		// CLOSEDSTEPCORE, and a STEPCORE accepts OPENEDSTEPCORE but then refuses STEPCASE.
		list.setID(StepRef.CLOSEDSTEPCORE);
		assertEquals(StepRef.STEPLIST, list.getID());
		StepCore core = core(StepRef.STEPCORE);
		core.setID(StepRef.OPENEDSTEPCORE);
		assertEquals(StepRef.OPENEDSTEPCORE, core.getID());
		core.setID(StepRef.STEPCASE);
		assertEquals(StepRef.OPENEDSTEPCORE, core.getID());
	}

	@Test
	public void aSavedAndReopenedCoreEqualsTheOriginal() {
		StepCore core = core(StepRef.STEPCORE);
		c.getArrayList().add(new Step_2("deep", "text"));
		DuplaSave save = new DuplaSave();
		save.setFile(new File(tmp.getRoot(), "core.sca"));
		save.setObject(core);
		save.save();
		OpenAction open = new OpenAction();
		open.createObjectBank(true);
		open.open(new File(tmp.getRoot(), "core.sca"));
		StepCore reopened = (StepCore) open.getObject();
		assertNotSame(core, reopened);
		assertEquals(core, reopened);

		((Step_2) ((StepCore) reopened.getArrayList().get(2)).getArrayList().get(0)).setText("changed");
		// Changing a text two levels down in the copy breaks equality, so equals compares nested
		// content.
		assertNotEquals(core, reopened);
		// A core with the same title, intro and children but another ID is unequal, and so is a
		// plain Step_2 with the same title and text.
		assertNotEquals(core, core(StepRef.OPENEDSTEPCORE));
		assertNotEquals(core, new Step_2("core", "intro"));
	}
}
