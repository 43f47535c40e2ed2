package view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * The drawing area of the biotope: a grid of cells, each shown as a zoom x zoom block of one colour
 */
public class AreaPanel extends JPanel {
	private static final long serialVersionUID = 200L;
	// One image pixel per cell, scaled up by zoom when painted
	private BufferedImage area;
	private int zoom;

	/**
	 * Starts a new drawing area; its preferred size lets pack() fit it
	 * @param width number of cells across
	 * @param height number of cells down
	 * @param zoom side in screen pixels of each cell
	 */
	public void reset(int width, int height, int zoom) {
		area=new BufferedImage(width,height,BufferedImage.TYPE_INT_RGB);
		this.zoom=zoom;
		setPreferredSize(new Dimension(width*zoom,height*zoom));
		revalidate();
	}

	/**
	 * Colours cell (x, y); it is shown on the next update
	 */
	public void pixel(int x, int y, Color c) {
		area.setRGB(x, y, c.getRGB());
	}

	/**
	 * Shows on screen what the pixel calls drew since the last update
	 */
	public void update() {
		repaint();
	}

	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		// The default nearest-neighbour scaling keeps every cell a sharp block.
		g.drawImage(area, 0, 0, area.getWidth()*zoom, area.getHeight()*zoom, null);
	}
}
