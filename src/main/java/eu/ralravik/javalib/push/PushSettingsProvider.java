package eu.ralravik.javalib.push;

/**
 * Gives the notification settings as they are sent to the push server.
 */
public interface PushSettingsProvider {
	String get();
}
