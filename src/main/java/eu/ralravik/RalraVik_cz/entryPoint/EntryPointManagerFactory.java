/*
 * Builds one shared EntryPointManager on first use and supplies the feature lists it runs. The
 * manager gets an ExecutorHandler and a logger that sends plain messages to Kocka.log and crash
 * reports to Kocka.log tagged CRASHLYTICS. Each feature list call creates new feature instances
 * through the Feature enum, so no two lists share a loader.
 */
package eu.ralravik.RalraVik_cz.entryPoint;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.dependency.ExecutorHandler;
import eu.ralravik.javalib.dependency.LoggerHandler;
import eu.ralravik.javalib.entryPoint.EntryPointManager;
import eu.ralravik.javalib.entryPoint.EntryPointManagerImpl;

public class EntryPointManagerFactory {

    private static EntryPointManager manager = null;

    public static EntryPointManager getEntryPointManager() {
        // Created on the first call and reused afterwards; nothing in this class resets it.
        if (null == manager) {
            manager = new EntryPointManagerImpl(new ExecutorHandler(), new LoggerHandler() {
                @Override
                public void log(String s) {
                    Kocka.log(s);
                }

                @Override
                public void logCrashlytics(String s) {
                    Kocka.log(s, Kocka.Type.CRASHLYTICS);
                }
            });
        }
        return manager;
    }

    public static eu.ralravik.javalib.entryPoint.Feature[] getDefaultFeatures() {
        return new eu.ralravik.javalib.entryPoint.Feature[]{
                eu.ralravik.RalraVik_cz.entryPoint.Feature.TIME_SYNC.make(),
                eu.ralravik.RalraVik_cz.entryPoint.Feature.CONFIG_FEED.make(),
                eu.ralravik.RalraVik_cz.entryPoint.Feature.SPORT_FEED.make(),
                eu.ralravik.RalraVik_cz.entryPoint.Feature.MY_GAMES.make(),
                eu.ralravik.RalraVik_cz.entryPoint.Feature.MY_TEAMS.make(),
                eu.ralravik.RalraVik_cz.entryPoint.Feature.TOP_LEAGUES.make()
        };
    }

    /**
     * Puts my games and my teams first, then time sync and config feed, and leaves out sport feed
     * and top leagues from the default set.
     */
    public static eu.ralravik.javalib.entryPoint.Feature[] getMyGamesAndMyTeamsInitFeatures() {
        return new eu.ralravik.javalib.entryPoint.Feature[]{
                eu.ralravik.RalraVik_cz.entryPoint.Feature.MY_GAMES.make(),
                eu.ralravik.RalraVik_cz.entryPoint.Feature.MY_TEAMS.make(),
                eu.ralravik.RalraVik_cz.entryPoint.Feature.TIME_SYNC.make(),
                eu.ralravik.RalraVik_cz.entryPoint.Feature.CONFIG_FEED.make()
        };
    }
}
