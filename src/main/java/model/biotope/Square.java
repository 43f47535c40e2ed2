package model.biotope;

/** 
 * Square represents a square which a given Animal for a certain pseudoelapsed amount of
 * time may stand on. The avilable coordinates of squares are set in Biotope
 *
 */
class Square
	{
		/**
		 * Null means the square is free, which is how Biotope counts free neighbours.
		 */
		private Animal animal = null;
		
		public Square () {}
		
		public Animal get() {
			return animal;
		}
		
		public void set(Animal animal) {
			this.animal = animal;
		}
	}
