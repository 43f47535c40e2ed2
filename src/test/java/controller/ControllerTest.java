package controller;

import java.awt.Component;
import java.awt.Container;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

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
}
