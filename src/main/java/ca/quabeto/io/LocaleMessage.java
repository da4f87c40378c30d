/*
 * Fetches text by key from a ResourceBundle loaded once for a locale and, when arguments are
 * given, fills them into the text with a MessageFormat for that locale.
 */
package ca.quabeto.io;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public
class LocaleMessage {
	private Locale	locale;
	private ResourceBundle message;

	public LocaleMessage(String baseName) {
		this(baseName, Locale.getDefault());
	}
	public LocaleMessage(String baseName, Locale l) {
		this.locale = l;
		this.message = ResourceBundle.getBundle(baseName, locale);
	}

	public Locale getLocale() {
		return locale;
	}

	public String getMessage(String key) {
		return message.getString(key);
	}

	public String getMessage(String key, Object obj0) {
		Object[] args = {obj0};

		return getMessage(key, args);
	}
	
	public String getMessage(String key, Object[] args) {
		// For example, the pattern "Row {0} failed" with args {5} gives "Row 5 failed"; a missing
		// key throws MissingResourceException.
		return new MessageFormat(message.getString(key), locale).format(args);
	}
}
