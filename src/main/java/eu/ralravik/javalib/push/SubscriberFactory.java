package eu.ralravik.javalib.push;

import eu.ralravik.javalib.dependency.json.JSONWrapper;

/**
 * Builds the subscriber for a push server. Every URL is a format template whose %s slots stand for
 * appVersion and token, then channels and/or settings, in the order SubscriberImpl fills them.
 */
public class SubscriberFactory {

	public static Subscriber make(String serverUrl, JSONWrapper jsonWrapper, String packageName, String appVersion,
			Subscriber.UrlLoader urlLoader, PushSettingsProvider pushSettingsProvider) {
		String params = "appId=" + packageName + "&token=%s";
		return new SubscriberImpl(jsonWrapper, urlLoader, pushSettingsProvider,
				serverUrl + "android-subscribe/?appVersion=%s&" + params + "&channels=%s",
				serverUrl + "android-unsubscribe/?appVersion=%s&" + params + "&channels=%s",
				serverUrl + "android-subscribe-token/?appVersion=%s&" + params + "&settings=%s",
				serverUrl + "android-subscribe-all/?appVersion=%s&" + params + "&channels=%s&settings=%s",
				serverUrl + "android-settings/?appVersion=%s&" + params + "&settings=%s",
				appVersion);
	}
}
