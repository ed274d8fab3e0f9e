/*
 * Gives each caller a new LoadControllerImpl built on the executor and logger held here.
 * Controllers share only these two dependencies and no load state from this manager.
 */
package eu.ralravik.javalib.entryPoint;

import eu.ralravik.javalib.dependency.ExecutorHandler;
import eu.ralravik.javalib.dependency.LoggerHandler;

public class EntryPointManagerImpl implements EntryPointManager {

	private final ExecutorHandler executorHandler;
	private final LoggerHandler loggerHandler;

	public EntryPointManagerImpl(ExecutorHandler executorHandler, LoggerHandler loggerHandler) {
		this.executorHandler = executorHandler;
		this.loggerHandler = loggerHandler;
	}

	@Override
	public LoadController getLoadController() {
		return new LoadControllerImpl(executorHandler, loggerHandler);
	}
}
