/*
 * Read-only accessors for one notification: its type, message, event id, url and sign, its channel
 * and setting lists, and its data both as the raw string and as a string map.
 */
package eu.ralravik.javalib.push.notificationHandler;

import java.util.List;
import java.util.Map;

public interface NotificationConfig {
	String getType();

	String getMessage();

	String getEventId();

	String getUrl();

	String getRawData();

	Map<String, String> getData();

	String getSign();

	List<String> getChannels();

	List<String> getSettings();
}
