package eu.ralravik.javalib.entryPoint;

/**
 * Part of the app data that has to be loaded before the app can show data. Features of a lower
 * priority value load first.
 */
public interface Feature {

	void load(Listener listener);

	void onStop();

	int getPriority();
}
