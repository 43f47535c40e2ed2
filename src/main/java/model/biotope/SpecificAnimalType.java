package model.biotope;

/**
 * Specific animals with different strategies and other details
 */
public interface SpecificAnimalType {
	
}
