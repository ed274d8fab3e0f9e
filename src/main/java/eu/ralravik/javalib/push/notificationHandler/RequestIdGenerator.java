package eu.ralravik.javalib.push.notificationHandler;

/**
 * Gives a new id for each shown notification.
 */
public interface RequestIdGenerator {
	long nextId();
}
