/*
 * Loads features in ascending priority groups and calls one listener when every group has
 * finished. waitFor resets state, groups the features by priority and starts load, which posts the
 * first group's feature.load calls to the main thread, each with its own wrapper listener. When a
 * wrapper reports the last feature of a group ready, load runs again for the next group; with no
 * groups left the listener's onReady runs once and state is cleared. Any feature error goes to the
 * listener's onError, and stop or a new waitFor disables outstanding wrappers and posts onStop to
 * the old features.
 */
package eu.ralravik.javalib.entryPoint;

import eu.ralravik.javalib.dependency.ExecutorHandler;
import eu.ralravik.javalib.dependency.LoggerHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

final class LoadControllerImpl implements LoadController {
	private final Object syncLock = new Object();

	private boolean isStopped;
	private boolean isWaiting;

	// helper var for catch duplicate callback execution
	private volatile int onReadyCalledCounter;
	private volatile Listener listener;

	private final ExecutorHandler executorHandler;
	private final LoggerHandler loggerHandler;

	public LoadControllerImpl(final ExecutorHandler executorHandler, final LoggerHandler loggerHandler) {
		this.executorHandler = executorHandler;
		// Wraps the given logger so every message carries this instance's hash code in brackets.
		this.loggerHandler = new LoggerHandler() {
			@Override
			public void log(String message) {
				loggerHandler.log(message + "[" + LoadControllerImpl.this.hashCode() + "]");
			}

			@Override
			public void logCrashlytics(String message) {
				loggerHandler.logCrashlytics(message + "[" + LoadControllerImpl.this.hashCode() + "]");
			}
		};
	}

	/**
	 *	Loads the next priority group of features, or runs the final callback when none is left
	 */
	void load() {
		// Takes the lowest remaining priority group; null or empty means every group is done or
		// the controller is stopped.
		final List<Feature> featuresToRun = getFeaturesToLoad();
		if (featuresToRun != null && !featuresToRun.isEmpty()) {
			for (Feature feature: featuresToRun) {
				FeatureOnReadyRunnable runnable = getFeatureLoadedRunnable(feature, featuresToRun);
				// Wrappers are registered before the load is posted, so stop can disable them even
				// if the posted runnable has not run yet.
				featureRunWrappers.put(feature, runnable);
			}

			final Runnable loadRunnable = new Runnable() {
				@Override
				public void run() {
					synchronized (syncLock) {
						for (Feature feature: featuresToRun) {
							loggerHandler.log("Load feature: " + feature);
							// A missing wrapper means stop or a new waitFor cleared the map after
							// posting, so that feature is skipped.
							FeatureOnReadyRunnable runnable = featureRunWrappers.get(feature);
							if (runnable != null) {
								feature.load(runnable);
							}
						}
					}
				}
			};

			executorHandler.mainThreadHandler().post(loadRunnable);
		} else {
			loggerHandler.log("Final callback running, no pending features");
			synchronized (syncLock) {
				isWaiting = false;
				// Counts arrivals at the final callback since the last waitFor; the log below
				// reports it when the listener is already gone or the controller is stopped.
				onReadyCalledCounter++;

				if (!isStopped() && listener != null) {
					listener.onReady();
					// Dropping the listener after calling it makes any repeated arrival here take
					// the logging branch instead of calling onReady twice.
					listener = null;
					featureRunWrappers.clear();
					featureSet.clear();
				} else {
					loggerHandler.logCrashlytics("Try to run empty listener callback. (isStopped: " + isStopped() +
							", count: " + onReadyCalledCounter + ")");
				}
			}
		}
	}

	@Override
	public void stop() {
		final boolean isCalled;
		Set<FeatureOnReadyRunnable> disabledTasks = Collections.emptySet();
		synchronized (syncLock) {
			if (!isStopped) {
				isWaiting = false;
				isStopped = true;
				loggerHandler.log("Stopped:");
				isCalled = true;
				listener = null;
			} else {
				isCalled = false;
			}
			if (isCalled) {
				// Wrappers are disabled after syncLock is released; a callback running meanwhile
				// sees isStopped and does nothing.
				disabledTasks = new HashSet<FeatureOnReadyRunnable>(featureRunWrappers.values());
				featureRunWrappers.clear();
				stopFeatures();
			}
		}
		for (FeatureOnReadyRunnable task : disabledTasks) {
			task.disable();
		}
	}

	/**
	 * Reports failure without clearing the listener or resetting isWaiting, so a later group or
	 * feature can still reach the listener.
	 */
	private void finalFail() {
		synchronized (syncLock) {
			if (!isStopped() && listener != null) {
				listener.onError();
			}
		}
	}

	@Override
	public boolean isStopped() {
		synchronized (syncLock) {
			return isStopped;
		}
	}

	@Override
	public boolean isWaiting() {
		synchronized (syncLock) {
			return isWaiting;
		}
	}

	/**
	 * Holds the features of the current waitFor; stopFeatures uses it to know which features get
	 * onStop.
	 */
	private List<Feature> featureSet = Collections.emptyList();
	/**
	 * Insertion order follows sorted priorities, so the first entry is always the lowest priority
	 * still pending.
	 */
	private final HashMap<Integer, List<Feature>> featurePrioritySet = new LinkedHashMap<Integer, List<Feature>>();
	private Map<Feature, FeatureOnReadyRunnable> featureRunWrappers = new HashMap<>();

	@Override
	public void waitFor(final Listener listener, Feature... features) {
		synchronized (syncLock) {
			// A call while a load is in progress is ignored; isWaiting is cleared only by the
			// final callback or stop.
			if (!isWaiting) {
				// Stops and disables whatever a previous, finished or stopped run left behind
				// before the new listener is stored.
				stopFeatures();
				isWaiting = true;
				isStopped = false;
				this.listener = listener;
				onReadyCalledCounter = 0;
				featureSet = new ArrayList<Feature>(Arrays.asList(features));
				prepareFeaturesSet(featureSet);
				load();
			}
		}
	}

	private void prepareFeaturesSet(final List<Feature> featureSet) {
		if (featureSet.isEmpty()) {
			// do nothing
			return;
		}

		final List<Integer> prioritySet = new ArrayList<Integer>();
		for (Feature feature : featureSet) {
			prioritySet.add(feature.getPriority());
		}
		// Example: priorities 2, 0, 2 for A, B, C sort to 0, 2, 2, dedupe to keys 0 and 2, giving
		// groups 0 = [B] and 2 = [A, C], with B loaded first.
		Collections.sort(prioritySet);

		final LinkedHashSet<Integer> prioritySetUniq = new LinkedHashSet<Integer>(prioritySet);
		for (Integer priority : prioritySetUniq) {
			featurePrioritySet.put(priority, new ArrayList<Feature>());
		}

		for (Feature feature : featureSet) {
			final int priority = feature.getPriority();
			featurePrioritySet.get(priority).add(feature);
		}
	}

	/**
	 * Called with syncLock held; disables wrappers and posts onStop for the old features to the
	 * main thread, using a copy because the list is cleared here.
	 */
	private void stopFeatures() {
		featurePrioritySet.clear();
		List<Feature> featureSetCopy = new ArrayList<Feature>(featureSet);
		final Set<FeatureOnReadyRunnable> disabledTasks = new HashSet<FeatureOnReadyRunnable>(featureRunWrappers.values());

		featureRunWrappers.clear();
		featureSet.clear();

		for (FeatureOnReadyRunnable task : disabledTasks) {
			task.disable();
		}

		if (!featureSetCopy.isEmpty()) {
			final Runnable runnable = new Runnable() {
				@Override
				public void run() {
					for (Feature feature : featureSetCopy) {
						feature.onStop();
					}
				}
			};

			executorHandler.mainThreadHandler().post(runnable);
		}
	}

	/**
	 * Builds a two-layer wrapper: the outer one, given to the feature, only reposts the callback
	 * to the current thread handler, and the inner one does the bookkeeping under syncLock.
	 */
	private FeatureOnReadyRunnable getFeatureLoadedRunnable(final Feature feature, final List<Feature> featuresToLoad) {
		return new FeatureOnReadyRunnable() {
			public FeatureOnReadyRunnable task = new FeatureOnReadyRunnable() {
				@Override
				public void readyImpl() {
					synchronized (syncLock) {
						// featuresToLoad is the CopyOnWriteArrayList from getFeaturesToLoad, so
						// removing here does not break the posted runnable iterating it.
						featuresToLoad.remove(feature);
						loggerHandler.log("Feature loaded: " + feature);
						// Only the last feature of the group starts the next group; a duplicate
						// ready call removes nothing and, with the list already empty, would call
						// load again.
						if (!isStopped() && featuresToLoad.isEmpty()) {
							loggerHandler.log("Run final callback: ");
							load();
						}
					}
				}

				@Override
				protected void failImpl() {
					loggerHandler.log("Run finalFail callback: ");
					finalFail();
				}
			};

			@Override
			public void readyImpl() {
				final Runnable runnableTask = new Runnable() {
					@Override
					public void run() {
						task.onReady();
					}
				};

				executorHandler.currentThreadHandler().post(runnableTask);
			}

			@Override
			protected void failImpl() {
				final Runnable runnableTask = new Runnable() {
					@Override
					public void run() {
						task.onError();
					}
				};

				executorHandler.currentThreadHandler().post(runnableTask);
			}

			// Disabling the outer wrapper also disables the inner one, so a callback already
			// posted to the current thread does nothing once it runs.
			@Override
			void onDisable() {
				super.onDisable();
				task.disable();
			}
		};
	}

	private List<Feature> getFeaturesToLoad() {
		final List<Feature> toHandle;

		synchronized (syncLock) {
			if (featurePrioritySet.isEmpty() || isStopped()) {
				return null;
			}

			final Map.Entry<Integer, List<Feature>> next = featurePrioritySet.entrySet().iterator().next();

			// Removing the group means each group is handed out at most once per waitFor.
			toHandle = featurePrioritySet.remove(next.getKey());
		}

		// A copy-on-write list lets ready callbacks remove features while the load runnable is
		// still iterating its snapshot.
		return new CopyOnWriteArrayList<Feature>(toHandle);
	}
}
