/*
 * Makes token logs and converts them to and from strings.
 */
package eu.ralravik.javalib.push.logger;

public interface TokenLogFactory {
	TokenLog makeNew(String token);

	TokenLog makeFromString(String str) throws TokenFormatException;

	String serializeTokenLog(TokenLog log);
}
