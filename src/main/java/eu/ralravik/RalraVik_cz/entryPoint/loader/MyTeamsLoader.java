/*
 * Initializes MyTeams once per loader instance, calling init and then postLoad synchronously, and
 * reports ready right away. A repeat load on the same instance only reports ready.
 */
package eu.ralravik.RalraVik_cz.entryPoint.loader;

import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;

public class MyTeamsLoader implements Feature {

    private boolean loaded = false;

    @Override
    public void load(Listener listener) {
        if (loaded) {
            listener.onReady();
        } else {
            loaded = true;
            MyTeams.init();
            MyTeams.postLoad();
            listener.onReady();
        }
    }

    @Override
    public void onStop() {
        // not needed
    }

    @Override
    public int getPriority() {
        return 10000;
    }

}
