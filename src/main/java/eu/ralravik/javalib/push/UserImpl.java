/*
 * Tracks the user's channel set and its net changes since the last publish. A call that changes
 * the set writes it all back to storage and updates the pending sets, where opposite changes
 * cancel out; setChannels replaces the set without recording changes. The pending sets stay until
 * notifyPublishFinished clears them.
 */
package eu.ralravik.javalib.push;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Channels are kept in the data storage; the changes since the last publish are kept in memory.
 */
public class UserImpl implements User {

	private final DataStorage dataStorage;
	private final Set<Channel> channels;
	/**
	 * A channel is never in both added and removed.
	 */
	private final Set<Channel> added = new HashSet<Channel>();
	private final Set<Channel> removed = new HashSet<Channel>();

	public UserImpl(DataStorage dataStorage) {
		this.dataStorage = dataStorage;
		this.channels = dataStorage.getChannels();
	}

	@Override
	public boolean hasChannel(String channel) {
		for (Channel c : channels) {
			if (c.getChannel().equals(channel)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void addChannel(Channel channel) {
		if (channels.add(channel)) {
			// E.g. removing X and then adding X before a publish leaves neither set holding X.
			if (!removed.remove(channel)) {
				added.add(channel);
			}
			dataStorage.setChannels(channels);
		}
	}

	@Override
	public void removeChannel(Channel channel) {
		if (channels.remove(channel)) {
			if (!added.remove(channel)) {
				removed.add(channel);
			}
			dataStorage.setChannels(channels);
		}
	}

	@Override
	public void removeAllChannelByTag(String tag) {
		// Loops over a snapshot because removeChannel changes channels; tag must not be null.
		for (Iterator<Channel> it = new HashSet<Channel>(channels).iterator(); it.hasNext();) {
			Channel channel = it.next();
			if (tag.equals(channel.getTag())) {
				removeChannel(channel);
			}
		}
	}

	@Override
	public Set<Channel> getChannels() {
		return new HashSet<Channel>(channels);
	}

	@Override
	public void setChannels(Set<Channel> channels) {
		this.channels.clear();
		this.channels.addAll(channels);
		dataStorage.setChannels(this.channels);
	}

	@Override
	public Set<Channel> getAddedChannels() {
		return new HashSet<Channel>(added);
	}

	@Override
	public Set<Channel> getRemovedChannels() {
		return new HashSet<Channel>(removed);
	}

	@Override
	public void notifyPublishFinished() {
		added.clear();
		removed.clear();
	}
}
