package net;

/**
 * Each constant carries a lowercase hyphenated string, which toString returns in place of the
 * constant name.
 */
public enum RequestKind {
	/**
	 * <p>The request event.</p>
	 */
	REQUEST("request"),

	/**
	 * <p>The response event.</p>
	 */
	RESPONSE("response"),

	/**
	 * <p>The request-response event.</p>
	 */
	REQUEST_RESPONSE("request-response");

	private final String value;

	/**
	 * Constructs a RequestKind with the specified value.
	 *
	 * @param value
	 *            The request kind string value.
	 */
	RequestKind(String value) {
		this.value = value;
	}

	/**
	 * Returns the request kind value.
	 *
	 * @return the request kind value.
	 */
	public final String getValue() {
		return this.value;
	}

	@Override
	public String toString() {
		return this.value;
	}
}
