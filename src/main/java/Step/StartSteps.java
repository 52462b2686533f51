/*
 * Program entry point: creates the editor frame and shows it.
 */
package Step;

import Step.UI.Editor.StepCoreFrame;

public class StartSteps {
	public static void main(String[] args) { new StepCoreFrame().setVisible(true); }
}
