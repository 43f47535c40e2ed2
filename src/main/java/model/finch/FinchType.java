/*
 * Names the finch kinds that each concrete finch hands to AbstractFinch as its specific type.
 */
package model.finch;

import model.biotope.SpecificAnimalType;

public enum FinchType implements SpecificAnimalType {
	SAMARITAN,
	CHEATER,
	RANDOM,
	TITFORTAT, GRUMPY_OLD, GRUDGER, SUSPICIOUS_TITFORTAT, PROBING_TITFORTAT, FLIPFLOPPER, TRAUMA;
}
