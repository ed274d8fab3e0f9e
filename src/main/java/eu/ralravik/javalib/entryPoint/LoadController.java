package eu.ralravik.javalib.entryPoint;

/**
 * Loads a set of features and reports to one listener when all of them are ready.
 */
public interface LoadController {

	void waitFor(Listener listener, Feature... features);

	void stop();

	boolean isStopped();

	boolean isWaiting();
}
