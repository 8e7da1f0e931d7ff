/*
 * Wraps a word string together with its length taken at construction, builds a char array lazily
 * on the first charAt call, and round-trips the text through a JSON object under one key. A nested
 * comparator orders words longest first.
 */
package app.core;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A word taken from the dictionary, serializable to and from JSON.
 *
 * @see WordSource
 */
public final class Word {
    /**
     * Set from text.length() at construction; both the comparator and the lazy char array rely on
     * it matching the text.
     */
    int length = 0;
    /** Characters of the word, filled lazily by charAt(int). */
    private char[] chars = null;
    private String text = null;

    public Word(String text) {
        // A null text fails here with a NullPointerException, before the private constructor runs.
        this(text, text.length());
    }

    private Word(String text, int length) {
        this.length = length;
        this.text = text;
        this.chars = null;
    }


    /** Orders longer words first, words of equal length alphabetically. */
    public static final class WordComparator implements Comparator
    {
        @Override
        public final int compare(Object obj1, Object obj2) {
            Word w1 = (Word) obj1;
            Word w2 = (Word) obj2;
            // Example: "house" (5) against "cat" (3) returns -1, so "house" sorts first. "cat"
            // against "dog" has equal lengths, so it falls through to String.compareTo and returns
            // a negative value.
            if (w1.length > w2.length) return -1; else if (w1.length < w2.length) return 1; else {
                return w1.toString().compareTo(w2.toString());
            }
        }
    }



    public final JSONObject toJson() {
    	JSONObject result = new JSONObject();
    	try {
    	    result.put("mWordString", toString());
    	} catch (JSONException e) {
    		throw new RuntimeException("JSONException", e);
    	}
    	return result;
    }
    
    public static final Word fromJson(JSONObject json) {
    	if(json == null) {
    		return null;
    	} else {
        	String wordString = null;
        	try {
                // This must be the key that toJson writes. If the key is missing, getString
                // throws, and that is rethrown as an unchecked RuntimeException.
                wordString =  json.getString("mWordString");
            } catch (JSONException e) {
                throw new RuntimeException("JSONException", e);
            }
        	return new Word(wordString);    		
    	}
    }
    
    public final char charAt(int i) {
        // The array is built once and reused on later calls; an index outside 0 to length-1 throws
        // ArrayIndexOutOfBoundsException.
        if(this.chars == null) {
            this.chars = new char[this.length];
            for(int k = 0; k < this.chars.length; k++) {
                this.chars[k] = this.text.charAt(k);
            }
        }
        return chars[i];
    }
    
    @Override
    public final String toString() {
        return text;
    }
}
