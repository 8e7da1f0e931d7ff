package app.core;

import java.util.Random;

/**
 * Helper class that is the interface to the whole dictionary.
 * Words are extracted from the dictionary based on a requested length
 * using the getWord() method.
 *
 */
public abstract class WordSource {
	protected Random random;
	
	protected WordSource() {
	    // Seeded with the current time, so two instances created in the same millisecond share a
	    // sequence.
	    this.random = new Random(System.currentTimeMillis());
	}
	
	public abstract Word getWord(int length);
	
	public abstract char[] getAlphabet();
}
