/*
 * Thrown when TokenLogFactory cannot read a token log from a string.
 */
package eu.ralravik.javalib.push.logger;

public class TokenFormatException extends Exception {
	public TokenFormatException(String message) {
		super(message);
	}

	public TokenFormatException(String message, Throwable cause) {
		super(message, cause);
	}
}
