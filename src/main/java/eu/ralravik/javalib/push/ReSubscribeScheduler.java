package eu.ralravik.javalib.push;

/**
 * Plans a later full subscribe after a failed request.
 */
public interface ReSubscribeScheduler {
	void scheduleResubscribe();
}
