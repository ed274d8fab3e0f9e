/*
 * Holds one notification's fields as they were passed in by NotificationConfigBuilder, since the
 * constructor is package-private. All fields are final except the data map. That map is parsed
 * from rawData by the JSON factory on the first getData() call and cached for later calls. The
 * lists are stored as given, so changes made through the caller's references also show here.
 */
package eu.ralravik.javalib.push.notificationHandler;

import eu.ralravik.javalib.dependency.json.JSONToHashMapFactory;

import java.util.List;
import java.util.Map;

public class NotificationConfigImpl implements NotificationConfig{

	private final JSONToHashMapFactory jsonToHashMapFactory;
	private final String type;
	private final String message;
	private final String eventId;
	private final String url;
	private final String rawData;
	private final String sign;
	private final List<String> channels;
	private final List<String> settings;

	/**
	 * Cache for the parsed rawData; it stays null until getData() runs.
	 */
	private Map<String, String> data;

	NotificationConfigImpl(JSONToHashMapFactory jsonToHashMapFactory, String type, String message, String eventId, String url, String rawData, String sign, List<String> channels, List<String> settings) {
		this.jsonToHashMapFactory = jsonToHashMapFactory;
		this.type = type;
		this.message = message;
		this.eventId = eventId;
		this.url = url;
		this.rawData = rawData;
		this.sign = sign;
		this.channels = channels;
		this.settings = settings;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public String getEventId() {
		return eventId;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getRawData() {
		return rawData;
	}

	@Override
	public Map<String, String> getData() {
		// Parses only on the first call. If the factory returns null, every later call tries
		// again.
		if (data == null) {
			data = jsonToHashMapFactory.make(rawData);
		}
		return data;
	}

	@Override
	public String getSign() {
		return sign;
	}

	@Override
	public List<String> getChannels() {
		return channels;
	}

	@Override
	public List<String> getSettings() {
		return settings;
	}
}
