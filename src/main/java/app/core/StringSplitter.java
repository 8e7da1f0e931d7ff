/*
 * Cuts text into fields at each exact occurrence of a separator, scanning with indexOf from just
 * past the previous match.
 */
package app.core;

import java.util.ArrayList;

/**
 * Splits text at a literal separator, unlike String.split which takes a regular expression.
 */
public final class StringSplitter {

	private StringSplitter() {
	}

	/**
	 * Every field is kept, empty ones included: "a\t\tb\t" split at "\t" gives "a", "", "b", "".
	 * Text without the separator gives a single field.
	 */
	public static String[] split(String text, String separator) {
		ArrayList<String> fields = new ArrayList<String>();
		int start = 0;
		int index;
		while ((index = text.indexOf(separator, start)) != -1) {
			fields.add(text.substring(start, index));
			start = index + separator.length();
		}
		// The text after the last separator, or all of it when none was found, is always added, so
		// empty text gives one empty field.
		fields.add(text.substring(start));
		return fields.toArray(new String[fields.size()]);
	}
}
