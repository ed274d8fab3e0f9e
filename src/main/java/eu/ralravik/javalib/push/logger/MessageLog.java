/*
 * Mutable record of a received push: its text, validity flag and time.
 */
package eu.ralravik.javalib.push.logger;

/**
 * One received push.
 */
public interface MessageLog {
	void setText(String text);

	void setIsValid(boolean isValid);

	void setTime(long time);

	String getText();

	boolean getIsValid();

	long getTime();
}
