package controller;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;

import junit.framework.TestCase;

import model.biotope.Biotope;
import model.biotope.SpecificAnimalType;

public class ControllerTest extends TestCase {
	private Controller c;
	// The Biotope last handed to the view, as BiotopeViewer and BiotopeLogger receive it
	private volatile Biotope biotope;

	@Override
	public void setUp() {
		c = new Controller(1);
		Observer view = (o, info) -> biotope = (Biotope) o;
		c.putViews(new Observer[]{view});
	}

	// Clicks the dialog's button as the user does, on the event thread
	private void click(String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			InitializerDialog dialog = new InitializerDialog(null, c);
			for (Component b : ((Container) dialog.getContentPane().getComponent(0)).getComponents()) {
				if (b instanceof JButton && ((JButton) b).getText().equals(text)) {
					((JButton) b).doClick();
				}
			}
		});
	}

	public void testCreateHandsTheDefaultBiotopeToTheViews() throws Exception {
		click("Create");
		assertEquals(100, biotope.XMAX);
		assertEquals(100, biotope.YMAX);
		assertEquals(10, biotope.getSpecificAnimalTypes().size());
		for (SpecificAnimalType t : biotope.getSpecificAnimalTypes()) {
			assertEquals(20, biotope.getPopulationSize(t));
		}
		assertEquals(0, biotope.getTurnsCompleted());
	}

	public void testCancelCreatesNothing() throws Exception {
		click("Cancel");
		assertNull(biotope);
	}

	// Hands the Controller a command as the viewer's Go and >> buttons do, on the event thread
	private void command(String ac) throws Exception {
		SwingUtilities.invokeAndWait(() -> c.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, ac)));
	}

	private int turnsAfter(long millis) throws Exception {
		Thread.sleep(millis);
		int[] turns = new int[1];
		SwingUtilities.invokeAndWait(() -> turns[0] = biotope.getTurnsCompleted());
		return turns[0];
	}

	// Waits until the timer has stopped advancing turns and gives their count
	private int settledTurns() throws Exception {
		int before, after = turnsAfter(0);
		do {
			before = after;
			after = turnsAfter(500);
		} while (after != before);
		return after;
	}

	public void testGoAdvancesExactlyTheGivenTurns() throws Exception {
		click("Create");
		command("5");
		assertEquals(5, settledTurns());
		command("3");
		assertEquals(8, settledTurns());
	}

	public void testToggleRunsUntilToggledAgain() throws Exception {
		click("Create");
		// The File menu was opened to create the biotope, which pauses the simulation
		SwingUtilities.invokeAndWait(() -> c.menuSelected(new MenuEvent(this)));
		command("toggle");
		int running = turnsAfter(500);
		assertTrue(running > 0);
		assertTrue(turnsAfter(500) > running);
		command("toggle");
		assertEquals(settledTurns(), turnsAfter(500));
	}
}
