package eu.ralravik.javalib.push;

import java.util.Set;

/**
 * Sends the token, channels and settings of one user to the push server.
 */
public interface Subscriber {

	interface Listener {
		void onFailed();
	}

	interface UrlLoader {
		void load(String url, Listener listener);
	}

	void setUserToken(String token);

	void subscribeToken(Listener listener);

	void subscribe(Set<Channel> channels, Listener listener);

	void subscribeAll(Set<Channel> channels, Listener listener);

	void unSubscribe(Set<Channel> channels, Listener listener);

	void unSubscribeAll(Listener listener);

	void subscribeSettings(Listener listener);
}
