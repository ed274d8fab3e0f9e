package eu.ralravik.javalib.push;

/**
 * The user's push channels and their subscription on the push server.
 */
public interface Push {
	boolean hasChannel(String channel);

	void addChannel(Channel channel);

	void removeChannel(Channel channel);

	void removeAllChannelByTag(String tag);

	/**
	 * Sends the channels added and removed since the last publish.
	 */
	void updateSubscribes();

	void updateSettings();

	String getUserToken();

	void invalidateUserToken();

	void subscribeAll();

	void unSubscribeAll();
}
