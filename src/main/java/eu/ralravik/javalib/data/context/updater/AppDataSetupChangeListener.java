package eu.ralravik.javalib.data.context.updater;

import eu.ralravik.javalib.data.context.AppDataSetup;

/**
 * Told when the app changes day or sport.
 */
public interface AppDataSetupChangeListener {

    void onNewSetup(AppDataSetup newSetup);
}
