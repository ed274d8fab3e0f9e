/*
 * Names the startup features and makes them: each constant's make() returns a new feature instance
 * on every call. CONFIG_FEED and TIME_SYNC return bare loaders. SPORT_FEED, MY_GAMES, MY_TEAMS and
 * TOP_LEAGUES wrap their loaders in FeatureContextWrapper and pass it a factory. The wrapper can
 * then register with DataController and rebuild the loader when its context is destroyed.
 */
package eu.ralravik.RalraVik_cz.entryPoint;

import eu.ralravik.RalraVik_cz.entryPoint.loader.ConfigFeedLoader;
import eu.ralravik.RalraVik_cz.entryPoint.loader.MyGamesLoader;
import eu.ralravik.RalraVik_cz.entryPoint.loader.MyTeamsLoader;
import eu.ralravik.RalraVik_cz.entryPoint.loader.TimeSyncLoader;
import eu.ralravik.RalraVik_cz.entryPoint.loader.TopLeaguesLoader;
import eu.ralravik.RalraVik_cz.loader.SportFeedFeatureLoader;

public enum Feature implements FeatureCreator {
    CONFIG_FEED {
        @Override
        public eu.ralravik.javalib.entryPoint.Feature make() {
            return new ConfigFeedLoader();
        }
    },
    SPORT_FEED {
        @Override
        public eu.ralravik.javalib.entryPoint.Feature make() {
            // A factory is passed instead of a loader instance so the wrapper can call make()
            // again and get a fresh loader after its context is destroyed.
            return new FeatureContextWrapper(new FeatureFactory() {
                @Override
                public eu.ralravik.javalib.entryPoint.Feature make() {
                    return new SportFeedFeatureLoader();
                }
            });
        }
    },
    TIME_SYNC {
        @Override
        public eu.ralravik.javalib.entryPoint.Feature make() {
            return new TimeSyncLoader();
        }
    },
    MY_GAMES {
        @Override
        public eu.ralravik.javalib.entryPoint.Feature make() {
            return new FeatureContextWrapper(new FeatureFactory() {
                @Override
                public eu.ralravik.javalib.entryPoint.Feature make() {
                    return new MyGamesLoader();
                }
            });
        }
    },
    MY_TEAMS {
        @Override
        public eu.ralravik.javalib.entryPoint.Feature make() {
            return new FeatureContextWrapper(new FeatureFactory() {
                @Override
                public eu.ralravik.javalib.entryPoint.Feature make() {
                    return new MyTeamsLoader();
                }
            });
        }
    }, TOP_LEAGUES {
        @Override
        public eu.ralravik.javalib.entryPoint.Feature make() {
            return new FeatureContextWrapper(new FeatureFactory() {
                @Override
                public eu.ralravik.javalib.entryPoint.Feature make() {
                    return new TopLeaguesLoader();
                }
            });
        }
    };

    /**
     * Redeclared abstract so every constant must supply its own make().
     */
    @Override
    public abstract eu.ralravik.javalib.entryPoint.Feature make();
}
