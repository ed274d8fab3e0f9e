package eu.ralravik.javalib.push;

import java.util.Set;

/**
 * The channels of the push user, with the changes not yet published.
 */
public interface User {

	interface DataStorage {
		void setChannels(Set<Channel> channels);

		Set<Channel> getChannels();
	}

	boolean hasChannel(String channel);

	void addChannel(Channel channel);

	void removeChannel(Channel channel);

	void removeAllChannelByTag(String tag);

	Set<Channel> getChannels();

	void setChannels(Set<Channel> channels);

	Set<Channel> getAddedChannels();

	Set<Channel> getRemovedChannels();

	/**
	 * Forgets the added and removed channels once they are sent.
	 */
	void notifyPublishFinished();
}
