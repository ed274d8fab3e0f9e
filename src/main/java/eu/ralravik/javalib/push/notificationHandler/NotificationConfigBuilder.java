/*
 * Builds a NotificationConfigImpl through chained setters. Each setter stores its value and
 * returns this builder. build() requires a JSON-to-map factory, replaces null channel or setting
 * lists with empty ones, and passes every other field through as given, even when it is null. The
 * data string is not parsed here; the built config parses it later.
 */
package eu.ralravik.javalib.push.notificationHandler;

import eu.ralravik.javalib.dependency.json.JSONToHashMapFactory;

import java.util.ArrayList;
import java.util.List;

public class NotificationConfigBuilder {

	private JSONToHashMapFactory jsonToHashMapFactory;
	private String type;
	private String message;
	private String eventId;
	private String url;
	private String data;
	private String sign;
	private List<String> channels;
	private List<String> settings;

	public NotificationConfigBuilder setType(String type) {
		this.type = type;
		return this;
	}

	public NotificationConfigBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public NotificationConfigBuilder setEventId(String eventId) {
		this.eventId = eventId;
		return this;
	}

	public NotificationConfigBuilder setUrl(String url) {
		this.url = url;
		return this;
	}

	public NotificationConfigBuilder setData(String data) {
		this.data = data;
		return this;
	}

	public NotificationConfigBuilder setSign(String sign) {
		this.sign = sign;
		return this;
	}

	public NotificationConfigBuilder setChannels(List<String> channels) {
		this.channels = channels;
		return this;
	}

	public NotificationConfigBuilder setSettings(List<String> settings) {
		this.settings = settings;
		return this;
	}

	public NotificationConfigBuilder setJsonToHashMapFactory(JSONToHashMapFactory jsonToHashMapFactory) {
		this.jsonToHashMapFactory = jsonToHashMapFactory;
		return this;
	}

	/**
	 * Throws IllegalStateException when no factory is set, since the built config needs the
	 * factory to turn its raw data into a map. The empty-list defaults are written into this
	 * builder's own fields, so a second build() shares those list instances.
	 */
	public NotificationConfigImpl build() {
		if (jsonToHashMapFactory == null) {
			throw new IllegalStateException("JsonFactory must be set");
		}
		if (channels == null) {
			channels = new ArrayList<>(0);
		}
		if (settings == null) {
			settings = new ArrayList<>(0);
		}
		return new NotificationConfigImpl(jsonToHashMapFactory, type, message, eventId, url, data, sign, channels, settings);
	}
}
