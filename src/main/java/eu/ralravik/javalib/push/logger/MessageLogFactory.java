/*
 * Makes empty message logs and converts them to and from strings.
 */
package eu.ralravik.javalib.push.logger;

public interface MessageLogFactory {
	MessageLog makeNew();

	String serializeMessageLog(MessageLog log);

	MessageLog makeFromString(String str) throws MessageFormatException;
}
