package eu.ralravik.javalib.data.context.updater;

import eu.ralravik.javalib.data.context.AppDataSetup;

/**
 * For contexts whose data does not depend on day or sport.
 */
public class EmptyAppDataSetupChangeListener implements AppDataSetupChangeListener {

    @Override
    public void onNewSetup(AppDataSetup newSetup) {
    }
}
