/*
 * Thrown by MessageLogFactory.makeFromString when a string cannot be read.
 */
package eu.ralravik.javalib.push.logger;

public class MessageFormatException extends Exception {
	public MessageFormatException(String message) {
		super(message);
	}
}
