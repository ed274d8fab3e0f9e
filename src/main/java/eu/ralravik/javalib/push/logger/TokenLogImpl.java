/*
 * Mutable holder for one token's times: the token is fixed at construction, while the last-used,
 * load-from-service and update-from-service times change only through their setters.
 */
package eu.ralravik.javalib.push.logger;

public class TokenLogImpl implements TokenLog {

	private final String token;
	private long lastUsedTime;
	private long loadFromServiceTime;
	private long updateFromServiceTime;

	/**
	 * A new log starts with all three times at 0 until they are set.
	 */
	public TokenLogImpl(String token) {
		this.token = token;
	}

	/**
	 * Sets the token and all three times in one step.
	 */
	public TokenLogImpl(String token, long lastUsedTime, long loadFromServiceTime, long updateFromServiceTime) {
		this.token = token;
		this.lastUsedTime = lastUsedTime;
		this.loadFromServiceTime = loadFromServiceTime;
		this.updateFromServiceTime = updateFromServiceTime;
	}

	@Override
	public String token() {
		return token;
	}

	@Override
	public long getLastUsedTime() {
		return lastUsedTime;
	}

	@Override
	public void setLastUsedTime(long time) {
		lastUsedTime = time;
	}

	@Override
	public long getLoadFromServiceTime() {
		return loadFromServiceTime;
	}

	@Override
	public void setLoadFromServiceTime(long time) {
		loadFromServiceTime = time;
	}

	@Override
	public long getUpdateFromServiceTime() {
		return updateFromServiceTime;
	}

	@Override
	public void setUpdateFromServiceTime(long time) {
		updateFromServiceTime = time;
	}
}
