/*
 * Prints a text table to standard output each time the observed biotope notifies. A header names
 * the turn count and the species, then four rows follow: births, deaths from age, deaths from
 * ticks and population. Each row has one column per type, in the biotope's list order, plus a
 * total column.
 */
package view.log;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import model.biotope.Biotope;
import model.biotope.SpecificAnimalType;

public class BiotopeLogger implements Observer {

	@Override
	public void update(Observable observable, Object info) {
		Biotope biotope = (Biotope) observable;
		List<SpecificAnimalType> types = biotope.getSpecificAnimalTypes();
		
		// Header
		System.out.format("Update from %s which has completed %d rounds and has species:\n", biotope.toString(), biotope.getTurnsCompleted());
		for (SpecificAnimalType type : types) {
			System.out.print(type + " ");
		}
		System.out.println("TOTAL");
		
		// Width is the digit count of XMAX*YMAX, computed in double so the product cannot overflow
		// int. A 10 by 10 grid gives log10(100) = 2, so the width is 3 and the format is "%3d ".
		int columnWidth = 1 + (int) Math.log10((double) biotope.XMAX*biotope.YMAX);
		String format = "%" + columnWidth + "d" + " ";
		// Left-aligns each row label in 30 characters so the number columns line up across rows.
		String initialColumnFormat = "%-30s ";
		int total = 0;
		
		// Births
		System.out.format(initialColumnFormat, "Born last turn:");
		for (SpecificAnimalType type : types) {
			int count = biotope.getBornLastTurn(type);
			System.out.format(format, count);
			total += count;
		}
		System.out.format(format, total);
		// Each row sums only its own counts, so the total must be reset before the next row
		// starts.
		total = 0;
		System.out.println();
		
		// Deaths from old age
		System.out.format(initialColumnFormat, "Died from age last turn:");
		for (SpecificAnimalType type : types) {
			int count = biotope.getDiedFromAgeLastTurn(type);
			System.out.format(format, count);
			total += count;
		}
		System.out.format(format, total);
		total = 0;
		System.out.println();
		
		// Deaths from ticks
		System.out.format(initialColumnFormat, "Died from ticks last turn:");
		for (SpecificAnimalType type : types) {
			int count = biotope.getDiedFromTicksLastTurn(type);
			System.out.format(format, count);
			total += count;
		}
		System.out.format(format, total);
		total = 0;
		System.out.println();
		
		// Population size
		System.out.format(initialColumnFormat, "Population size:");
		for (SpecificAnimalType type : types) {
			int count = biotope.getPopulationSize(type);
			System.out.format(format, count);
			total += count;
		}
		System.out.format(format, total);
		total = 0;
		System.out.println();
	}
}
