package eu.ralravik.RalraVik_cz.entryPoint.loader;

import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.javalib.entryPoint.Feature;
import eu.ralravik.javalib.entryPoint.Listener;

/**
 * Reads the stored my games during start-up, so the lists that mark them have them at hand.
 */
public class MyGamesLoader implements Feature {

    @Override
    public void load(Listener listener) {
        // MyGames reads its storage on first use.
        MyGames.count();
        listener.onReady();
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
