/*
 * Mutable record of one received push: its text, its validity flag and its timestamp. The
 * no-argument constructor leaves null, false and 0 for setters to fill in, which is how the
 * message factory's makeNew builds instances.
 */
package eu.ralravik.javalib.push.logger;

public class MessageLogImpl implements MessageLog {

	private String text;
	private boolean isValid;
	private long time;

	public MessageLogImpl() {
	}

	public MessageLogImpl(String text, boolean isValid, long time) {
		this.text = text;
		this.isValid = isValid;
		this.time = time;
	}

	@Override
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public void setIsValid(boolean isValid) {
		this.isValid = isValid;
	}

	@Override
	public void setTime(long time) {
		this.time = time;
	}

	@Override
	public String getText() {
		return text;
	}

	@Override
	public boolean getIsValid() {
		return isValid;
	}

	@Override
	public long getTime() {
		return time;
	}
}
