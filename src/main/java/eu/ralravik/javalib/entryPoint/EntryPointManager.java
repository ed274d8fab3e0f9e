package eu.ralravik.javalib.entryPoint;

/**
 * Entry point of the app data: hands out load controllers.
 */
public interface EntryPointManager {

	/**
	 * Every call gives a new controller, so each caller waits on its own.
	 */
	LoadController getLoadController();
}
