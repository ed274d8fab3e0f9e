/*
 * Keeps one My games updater in step with the app setup. Each new setup is turned into a Sport by
 * its sport id and passed together with the setup's day to
 * UpdaterFactory.setMyGamesUpdaterSportAndDay. The updater is fixed at construction, and the class
 * is package-private, so only this package creates it.
 */
package eu.ralravik.RalraVik_cz.data.context.factory;

import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.javalib.data.context.AppDataSetup;
import eu.ralravik.javalib.data.context.updater.AppDataSetupChangeListener;

/**
 * Moves the My games updater to the sport and day the app changed to.
 */
class MyGamesAppDataSetupChangeListener implements AppDataSetupChangeListener {

	private final UpdaterFactory.MyGamesUpdater updater;

	MyGamesAppDataSetupChangeListener(UpdaterFactory.MyGamesUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void onNewSetup(AppDataSetup newSetup) {
		UpdaterFactory.setMyGamesUpdaterSportAndDay(updater, Sports.getById(newSetup.getSport()), newSetup.getDay());
	}
}
