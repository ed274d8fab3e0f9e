package eu.ralravik.javalib.push.notificationHandler;

/**
 * Shows one kind of incoming push.
 */
public interface NotificationHandler {
	boolean accept(NotificationConfig notification);

	void run(NotificationConfig notification);
}
