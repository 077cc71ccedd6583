/*
 * Reads a whole stream into one string in the given charset; an empty stream gives an empty
 * string.
 */
package ru.renvitix.app;

import java.io.InputStream;
import java.util.Scanner;

public final class Utils {

	public static String readStream(final InputStream in, final String charSet) {
		final Scanner s = new Scanner(in, charSet).useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

}
