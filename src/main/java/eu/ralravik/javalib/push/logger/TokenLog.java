package eu.ralravik.javalib.push.logger;

/**
 * The times one push token was loaded, updated and last used.
 */
public interface TokenLog {
	String token();

	long getLastUsedTime();

	void setLastUsedTime(long time);

	long getLoadFromServiceTime();

	void setLoadFromServiceTime(long time);

	long getUpdateFromServiceTime();

	void setUpdateFromServiceTime(long time);
}
