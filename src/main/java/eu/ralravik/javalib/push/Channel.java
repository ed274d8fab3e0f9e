/*
 * Represents a push channel as a required name plus an optional tag, with value equality over
 * both, a lazily cached hash, and a "name;tag" text form that fromString parses back. A class-wide
 * set of registered tags decides which channels count as permanent.
 */
package eu.ralravik.javalib.push;

import eu.ralravik.javalib.utils.HashCodeBuilder;

import java.util.HashSet;
import java.util.Set;

public class Channel {

	public final static String CUSTOM_NOTIFICATION_TAG = "CUSTOM_NOTIFICATION";
	public final static String CHANNELS_TOO_MUCH_TAG = "CHANNELS_TOO_MUCH";

	public static Channel fromString(String channel) {
		// The greedy first group runs up to the last semicolon, so "a;b;c" gives channel "a;b" and
		// tag "c", and "news;" gives an empty tag; text with no semicolon, or nothing before it,
		// returns null.
		if (channel.matches("(.+);(.*)")) {
			return new Channel(channel.replaceAll("(.+);(.*)", "$1"), channel
					.replaceAll("(.+);(.*)", "$2"));
		}
		return null;
	}

	private String channel;
	private String tag;
	private volatile int hashCode;
	private final static Set<String> permanentTags = new HashSet<String>();

	public Channel(String channel, String tag) {
		if (channel == null) {
			throw new RuntimeException("Channel can't be null");
		}
		this.channel = channel;
		this.tag = tag;
	}

	public String getChannel() {
		return channel;
	}

	public String getTag() {
		return tag;
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof Channel) {
			Channel c = (Channel) obj;
			// Tags match when both are null or equal; channel itself is never null because the
			// constructor rejects it.
			if (channel.equals(c.channel)
					&& (tag == c.tag || (tag != null && tag.equals(c.tag))))
				result = true;
		}
		return result;
	}

	@Override
	public int hashCode() {
		int h = hashCode;
		// Zero means not yet computed, so a value that truly hashes to zero is recomputed on every
		// call.
		if (h == 0) {
			h = HashCodeBuilder.getBuilder().addValue(channel).addValue(tag)
					.toHashCode();
			hashCode = h;
		}
		return h;
	}

	@Override
	public String toString() {
		return String.format("%s;%s", channel, tag);
	}

	public boolean isPermanent() {
		// A null tag counts as permanent only if null itself was registered.
		return permanentTags.contains(tag);
	}
	
	/**
	 * Register permanent tag. For any channel with registered tag {@link #isPermanent}
	 * returns true, otherwise false.
	 */
	public static void registerPermanentTag(final String tag) {
		permanentTags.add(tag);
	}
}
