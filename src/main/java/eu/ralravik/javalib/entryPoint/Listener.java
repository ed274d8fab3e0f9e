package eu.ralravik.javalib.entryPoint;

/**
 * Result of a load.
 */
public interface Listener {

	void onReady();

	void onError();
}
