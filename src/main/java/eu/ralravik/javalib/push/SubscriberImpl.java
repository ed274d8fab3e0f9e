/*
 * Turns subscription calls into URLs by filling the configured format strings with the app
 * version, the stored token and, as each request needs, a URL-encoded JSON list of channel names
 * and the current push settings, then hands each URL to the UrlLoader. setUserToken must succeed
 * first, since every URL embeds the token field.
 */
package eu.ralravik.javalib.push;

import eu.ralravik.javalib.dependency.json.JSONWrapper;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Set;

public final class SubscriberImpl implements Subscriber {
	private final String subscribeUrlFormat;
	private final String unSubscribeUrlFormat;
	private final String subscribeTokenUrlFormat;
	private final String subscribeAllUrlFormat;
	private final String subscribeSettingsUrlFormat;

	private final String appVersion;

	private final UrlLoader urlLoader;
	private final JSONWrapper jsonWrapper;

	private String token;

	private PushSettingsProvider pushSettingsProvider;

	public SubscriberImpl(JSONWrapper jsonWrapper,
			UrlLoader urlLoader, PushSettingsProvider pushSettingsProvider,
			String subscribeUrlFormat, String unSubscribeUrlFormat,
			String subscribeTokenUrlFormat, String subscribeAllUrlFormat,
			String subscribeSettingsUrlFormat, String appVersion) {
		this.jsonWrapper = jsonWrapper;
		this.urlLoader = urlLoader;
		this.subscribeUrlFormat = subscribeUrlFormat;
		this.unSubscribeUrlFormat = unSubscribeUrlFormat;
		this.subscribeTokenUrlFormat = subscribeTokenUrlFormat;
		this.subscribeAllUrlFormat = subscribeAllUrlFormat;
		this.subscribeSettingsUrlFormat = subscribeSettingsUrlFormat;
		this.pushSettingsProvider = pushSettingsProvider;
		this.appVersion = appVersion;
	}

	@Override
	public void setUserToken(String token) {
		// Null or empty tokens are refused, and in that case the previously stored token is kept.
		if (token == null || token.equals("")) {
			throw new IllegalArgumentException(
					"EXCEPTION_MESSAGE_INVALID_TOKEN");
		}
		this.token = token;
	}

	@Override
	public void subscribeToken(Listener listener) {
		String url = String.format(subscribeTokenUrlFormat, appVersion, token,
				pushSettingsProvider.get());
		loadUrl(listener, url);
	}

	@Override
	public void subscribe(Set<Channel> channels, Listener listener) {
		checkChannels(channels);
		String url = String.format(subscribeUrlFormat, appVersion, token,
				getChannelsJson(channels));
		loadUrl(listener, url);
	}

	@Override
	public void subscribeAll(Set<Channel> channels, Listener listener) {
		checkChannels(channels);
		String url = String.format(subscribeAllUrlFormat, appVersion, token,
				getChannelsJson(channels), pushSettingsProvider.get());
		loadUrl(listener, url);
	}

	@Override
	public void unSubscribe(Set<Channel> channels, Listener listener) {
		checkChannels(channels);
		String url = String.format(unSubscribeUrlFormat, appVersion, token,
				getChannelsJson(channels));
		loadUrl(listener, url);
	}

	@Override
	public void unSubscribeAll(Listener listener) {
		// Unsubscribing from everything reuses the token-only request, which sends settings but no
		// channel list.
		subscribeToken(listener);
	}

	@Override
	public void subscribeSettings(Listener listener) {
		String url = String.format(subscribeSettingsUrlFormat, appVersion,
				token, pushSettingsProvider.get());
		loadUrl(listener, url);
	}

	/**
	 * Converts the channel names to a URL-encoded JSON string.
	 * 
	 * @param channels
	 *            set of channels
	 * @return json string
	 */
	public String getChannelsJson(Set<Channel> channels) {
		checkChannels(channels);
		// Only names go into the JSON, and the set drops duplicates, so channels {a;x, a;y} yield
		// a single "a". URLEncoder.encode without a charset uses the platform default encoding.
		Set<String> channelStrings = new HashSet<String>();
		for (Channel channel : channels) {
			channelStrings.add(channel.getChannel());
		}
		return URLEncoder.encode(jsonWrapper.JSONFromCollection(channelStrings));
	}

	private void loadUrl(final Listener listener, String url) {
		// The wrapper passes onFailed through to the caller's listener.
		urlLoader.load(url, new Listener() {
			@Override
			public void onFailed() {
				listener.onFailed();
			}
		});
	}


	private void checkChannels(Set<Channel> channels) {
		// Empty sets are refused here; PushImpl avoids them by choosing subscribeToken or
		// unSubscribeAll instead.
		if (channels == null || channels.isEmpty()) {
			throw new IllegalArgumentException(
					"EXCEPTION_MESSAGE_INVALID_CHANNELS");
		}
	}

}
