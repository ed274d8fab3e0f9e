package eu.ralravik.javalib.push.notificationHandler;

/**
 * Hands an incoming push to the handler that accepts it.
 */
public interface Manager {
	void processNotification(NotificationConfig config);
}
