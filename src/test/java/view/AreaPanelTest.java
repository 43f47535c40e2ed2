/*
 * Checks that AreaPanel scales each cell into a zoom-sized block: a 4 by 3 grid at zoom 5 paints
 * as 20 by 15 pixels, with only the red cell's 5 by 5 block red.
 */
package view;

import java.awt.Color;
import java.awt.image.BufferedImage;

import junit.framework.TestCase;

public class AreaPanelTest extends TestCase {

	public void testCellFillsItsZoomBlockOnly() {
		AreaPanel ap = new AreaPanel();
		ap.reset(4, 3, 5);
		for (int x = 0; x < 4; x++)
			for (int y = 0; y < 3; y++)
				ap.pixel(x, y, Color.BLACK);
		ap.pixel(1, 2, Color.RED);
		ap.update();
		assertEquals(20, ap.getPreferredSize().width);
		assertEquals(15, ap.getPreferredSize().height);
		ap.setSize(ap.getPreferredSize());
		BufferedImage shot = new BufferedImage(20, 15, BufferedImage.TYPE_INT_RGB);
		ap.paint(shot.getGraphics());
		// Cell (1, 2) covers screen pixels 5 to 9 across and 10 to 14 down.
		for (int x = 0; x < 20; x++)
			for (int y = 0; y < 15; y++) {
				// No upper bound on y is needed, because row 2 is the last row and its block ends
				// at pixel 14.
				boolean inCell = x >= 5 && x < 10 && y >= 10;
				assertEquals("pixel " + x + "," + y, inCell ? Color.RED.getRGB() : Color.BLACK.getRGB(), shot.getRGB(x, y));
			}
	}
}
