package eu.ralravik.javalib.mainThreadTask;

/**
 * Runs tasks on the main thread or on the current thread.
 */
interface Executor {
	void runOnMainThread(Runnable runnable);

	void runOnCurrentThread(Runnable runnable);
}
