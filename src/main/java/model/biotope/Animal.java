package model.biotope;

/**
 * An Animal is an object living on a Square in the Biotope.
 */
public interface  Animal {
	
	/**
	 * Biotope clears the acted flag in the birth phase and skips flagged animals during meetings.
	 */
	public int id();
	
	public LifeStatus getStatus();
	
	public void addLifePoints(int amount, int maxPoints);
	
	public void removeLifePoints(int amount);
	
	public void age();
	
	public Animal giveBirth(int id, int points, int age);
	
	public AnimalType getAnimalType();
	
	public SpecificAnimalType getSpecificType();
	
	public void setActed(boolean acted);
	
	public boolean hasActed();
}
