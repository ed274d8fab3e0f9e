/*
 * Hands out one shared generator through getInstance(). Each nextId() call increments a
 * per-instance counter and adds it to System.nanoTime().
 */
package eu.ralravik.javalib.push.notificationHandler;

public class RequestIdGeneratorImpl implements RequestIdGenerator {

	private static final RequestIdGenerator instance = new RequestIdGeneratorImpl();

	private int NOTIFICATION_COUNTER = 0;

	private RequestIdGeneratorImpl() {

	}

	public static RequestIdGenerator getInstance() {
		return instance;
	}

	@Override
	public long nextId() {
		// Example: on the first call the counter becomes 1, so the result is 1 plus the current
		// nanoTime; each later call adds one more.
		return ++NOTIFICATION_COUNTER + System.nanoTime();
	}

}
