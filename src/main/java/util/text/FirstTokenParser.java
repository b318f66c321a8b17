package util.text;

import java.util.StringTokenizer;

public class FirstTokenParser {

	private static final String TOKEN_SEPARATOR = ",";

	/**
	 * Return the first token on the specified string.
	 *
	 * @param tracers A comma-separated string containing one or more tokens
	 * @return The first token on the specified string.
	 */
	public static String firstToken(final String tracers) {
		if ((tracers != null) && !tracers.isEmpty()) {
			// Empty tokens are skipped, so ",a,b" gives "a" and ",," gives null.
			StringTokenizer tokens = new StringTokenizer(tracers, TOKEN_SEPARATOR, false);
			return tokens.hasMoreTokens() ? tokens.nextToken() : null;
		}
		return null;
	}

}
