package model.biotope;

/**
 * Animal types
 */
public enum AnimalType {
	/**
	 * Biotope looks up speciesData for every type it meets, so each type used needs an entry.
	 */
	FINCH;
}
