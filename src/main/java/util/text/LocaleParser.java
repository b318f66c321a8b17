/*
 * Turns an underscore-separated tag such as "en_US" into a Locale, and returns null for null or
 * empty input.
 */
package util.text;

import java.util.Locale;
import java.util.StringTokenizer;

public class LocaleParser {

	private static final String SEPARATOR = "_";

	public static Locale parseLocale(final String lang) {
		Locale locale = null;
		if ((lang != null) && !lang.isEmpty()) {
			StringTokenizer tokens = new StringTokenizer(lang, SEPARATOR, false);

			String language = tokens.hasMoreTokens() ? tokens.nextToken() : null;
			String country = tokens.hasMoreTokens() ? tokens.nextToken() : null;
			String variant = tokens.hasMoreTokens() ? tokens.nextToken() : null;

			// At most three tokens are used. "en_US_POSIX" gives language, country and variant,
			// "en_US" gives two parts and "en" gives one. Adjacent underscores collapse, because
			// StringTokenizer skips empty tokens.
			if ((language != null) && (country != null) && (variant != null)) {
				locale = new Locale(language, country, variant);
			} else if ((language != null) && (country != null)) {
				locale = new Locale(language, country);
			} else if (language != null) {
				locale = new Locale(language);
			}
		}
		return locale;
	}

}
