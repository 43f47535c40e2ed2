/*
 * Draws each finch type's share of an observed biotope's population as a colored pie slice,
 * redrawn on every notification. update fills a per-type count map and the angle one finch is
 * worth, and paintComponent reads both. Nothing is drawn until update has run, or after clear
 * empties the map.
 */
package view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

import model.biotope.Biotope;
import model.biotope.SpecificAnimalType;
import model.finch.FinchType;

public class PieChart extends JPanel implements Observer {
	private static final long serialVersionUID = 300L;
	private Map<FinchType, Color> finchColors;

	private Map<FinchType, Integer> finchPopulation = new HashMap<FinchType, Integer>();
	private Double degreesPerFinch;
	
	/**
	 * @param colors a map from each finch type to the color you want it to appear
	 */
	public PieChart(Map<FinchType, Color> colors) {
		finchColors = colors;	
	}
	
	/**
	 * Update biotope population data.
	 */
	public void update(Observable observable, Object info) {
		Biotope biotope = (Biotope) observable;
		int finchPop = 0; 
		int totalFinchPop = 0;
		for (SpecificAnimalType type : biotope.getSpecificAnimalTypes()) {
			// Every type the biotope reports must be a FinchType, or this cast throws.
			FinchType finchType = (FinchType) type;
			finchPop = biotope.getPopulationSize(type);
			totalFinchPop += finchPop;
			finchPopulation.put(finchType, finchPop);
		}
		// Example: counts of 3 and 1 give 360/4 = 90 degrees per finch, so the slices span 270 and
		// 90 degrees.
		degreesPerFinch = 360.0/totalFinchPop;
		
		repaint();
	}
	
	/**
	 * Clears the finch population counts.
	 */
	public void clear() {
		finchPopulation.clear();
	}

	/**
	 * Paints the pie chart.
	 */
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		int w = getWidth();
		int h = getHeight();
		int diameter = 280;
		// The 280-pixel circle is centered, so a panel smaller than that gives negative offsets
		// and clips the chart.
		int x = (w-diameter)/2;
		int y = (h-diameter)/2;

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		
		if (!finchPopulation.isEmpty()) {
			// Paint one slice per finch type
			double curDegree = 0d;
			// Slices follow the hash map's iteration order, and each starts where the previous one
			// ended, beginning at 0 degrees.
			for (Map.Entry<FinchType, Integer> entry : finchPopulation.entrySet()) {
				double degreesToPaint = entry.getValue()*degreesPerFinch;
				Arc2D arc = new Arc2D.Double(x, y, diameter, diameter, curDegree, degreesToPaint, Arc2D.PIE);
				curDegree += degreesToPaint;
				
				g2.setColor(finchColors.get(entry.getKey()));
				g2.fill(arc);
			}
			// The gray outline is drawn after the fills so it sits on top of the slice edges.
			Ellipse2D ellipse = new Ellipse2D.Double(x, y, diameter, diameter);
			g2.setStroke(new BasicStroke(2f));
			g2.setPaint(Color.GRAY);
			g2.draw(ellipse);
		}
	}
}
