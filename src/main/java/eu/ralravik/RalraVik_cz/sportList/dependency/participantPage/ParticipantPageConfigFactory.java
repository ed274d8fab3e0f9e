/*
 * Maps a participant-page type id to its configuration: ConfigType.getById turns a string into an
 * enum constant, and make() returns the matching config. The four non-empty configs are built
 * lazily on first request by a single static factory instance and then cached, so later requests
 * get the same object. EMPTY instead makes a new EmptyParticipantPageConfig each time. All four
 * cached configs share one DataProviderRowManager. Each config pairs a tab list, a data-list
 * factory, a data provider builder and a loader factory whose make decides which page code
 * ParticipantPageLoader receives.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.participantPage;

import android.content.Context;

import eu.ralravik.RalraVik_cz.data.event.list.DataProviderRowManager;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilder;
import eu.ralravik.RalraVik_cz.data.event.list.EventListDataProviderBuilderFactory;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.DataProviderBuilderImpl;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.ParticipantPageMeetingDataProvider;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.ParticipantPageRaceDataProvider;
import eu.ralravik.RalraVik_cz.data.event.list.dataProviderBuilder.ParticipantPageRaceWithCategoriesDataProvider;
import eu.ralravik.RalraVik_cz.data.participant.DataListFactoryImpl;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;
import eu.ralravik.RalraVik_cz.data.participant.WrappedDataListFactoryImpl;
import eu.ralravik.RalraVik_cz.loader.ParticipantPageLoader;
import eu.ralravik.RalraVik_cz.loader.ParticipantPageLoaderFactory;
import eu.ralravik.RalraVik_cz.view.border.EventListBorderImpl;
import eu.ralravik.RalraVik_cz.view.participantPage.RaceConvertViewManagerProviderImpl;

import java.util.ArrayList;

public class ParticipantPageConfigFactory {

    /**
     * Page codes handed to ParticipantPageLoader. The default config rewrites the combined code 0
     * into -1, and the other cached configs always send 0.
     */
    private static final int PAGE_RESULTS_FIXTURES = 0;
    private static final int PAGE_RESULTS = -1;
    private static final int PAGE_FIXTURES = 1;
    /**
     * Created at class load; ConfigType constants reach the cached configs only through this
     * instance.
     */
    private static final ParticipantPageConfigFactory instance = new ParticipantPageConfigFactory();

    private ParticipantPageConfig defaultParticipantPageConfig;
    private ParticipantPageConfig meetingParticipantPageConfig;
    private ParticipantPageConfig raceWithCategoriesParticipantPageConfig;
    private ParticipantPageConfig raceParticipantPageConfig;
    /**
     * One row manager shared by the data provider builders of all four cached configs.
     */
    private final DataProviderRowManager dataProviderRowManager = new DataProviderRowManager();

    /**
     * Each constant carries a string id and overrides make() to return its configuration.
     */
    public enum ConfigType {
        RESULTS_FIXTURES("RESULTS_FIXTURES") {
            @Override
            public ParticipantPageConfig make() {
                return instance.getDefaultParticipantPageConfig();
            }
        },
        MEETING("MEETING") {
            @Override
            public ParticipantPageConfig make() {
                return instance.getMeetingParticipantPageConfig();
            }
        },
        RACE_WITH_CATEGORIES("RACE_WITH_CATEGORIES") {
            @Override
            public ParticipantPageConfig make() {
                return instance.getRaceWithCategoriesParticipantPageConfig();
            }
        },
        RACE("RACE") {
            @Override
            public ParticipantPageConfig make() {
                return instance.getRaceParticipantPageConfig();
            }
        },
        /**
         * Its id is the empty string, so getById("") selects it directly as well as through the
         * fallback.
         */
        EMPTY("") {
            @Override
            public ParticipantPageConfig make() {
                return new EmptyParticipantPageConfig();
            }
        };

        private final String id;

        ConfigType(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }

        /**
         * Compares the given id against each constant's id in declaration order. Unknown ids fall
         * back to EMPTY rather than failing, and so does null, since equals(null) is false.
         * Matching is case-sensitive, so "race" yields EMPTY.
         */
        public static ConfigType getById(String id) {
            for (ConfigType t: values()) {
                if (t.id.equals(id)) {
                    return t;
                }
            }
            return EMPTY;
        }

        public abstract ParticipantPageConfig make();
    }

    /**
     * Builds the results-and-fixtures config on the first call and stores it in the field; later
     * calls return the stored object.
     */
    private ParticipantPageConfig getDefaultParticipantPageConfig() {
        if (defaultParticipantPageConfig == null) {
            ParticipantPageConfigBuilder ppConfigBuilder = new ParticipantPageConfigBuilder();
            ppConfigBuilder.setDataListFactory(new DataListFactoryImpl())
                    .setTabs(new ArrayList<ParticipantPageTabs>() {
                        {
                            // The tab list is an anonymous ArrayList subclass filled in its
                            // instance initializer, holding RESULTS and then FIXTURES.
                            add(ParticipantPageTabs.RESULTS);
                            add(ParticipantPageTabs.FIXTURES);
                        }
                    })
                    .setDataProviderBuilder(new DataProviderBuilderImpl(dataProviderRowManager))
                    .setParticipantPageLoaderFactory(new ParticipantPageLoaderFactory() {
                        @Override
                        public ParticipantPageLoader make(Context context, String participantId, int filter, int page) {
                            // The combined code is rewritten to results only: page 0 becomes -1,
                            // while 1 or -1 pass through unchanged.
                            if (page == PAGE_RESULTS_FIXTURES) {
                                page = PAGE_RESULTS;
                            }
                            // The loader takes page before filter, the opposite order to this
                            // method's parameters.
                            return new ParticipantPageLoader(context, participantId, page, filter);
                        }
                    });
            defaultParticipantPageConfig = ppConfigBuilder.build();
        }

        return defaultParticipantPageConfig;
    }

    /**
     * Meeting config: one MEETING_ALL tab, wrapped data lists and a meeting data provider.
     */
    private ParticipantPageConfig getMeetingParticipantPageConfig() {
        if (meetingParticipantPageConfig == null) {
            ParticipantPageConfigBuilder ppConfigBuilder = new ParticipantPageConfigBuilder();
            ppConfigBuilder.setDataListFactory(new WrappedDataListFactoryImpl())
                    .setTabs(new ArrayList<ParticipantPageTabs>() {
                        {
                            add(ParticipantPageTabs.MEETING_ALL);
                        }
                    })
                    .setDataProviderBuilder(new ParticipantPageMeetingDataProvider(dataProviderRowManager))
                    .setParticipantPageLoaderFactory(new ParticipantPageLoaderFactory() {
                        @Override
                        public ParticipantPageLoader make(Context context, String participantId, int filter, int page) {
                            // The page argument is ignored; meetings always request code 0,
                            // whichever tab asked.
                            return new ParticipantPageLoader(context, participantId, PAGE_RESULTS_FIXTURES, filter);
                        }
                    });
            meetingParticipantPageConfig = ppConfigBuilder.build();
        }

        return meetingParticipantPageConfig;
    }

    /**
     * Same shape as the race config except for the data provider, which here is
     * ParticipantPageRaceWithCategoriesDataProvider.
     */
    private ParticipantPageConfig getRaceWithCategoriesParticipantPageConfig() {
        if (raceWithCategoriesParticipantPageConfig == null) {
            ParticipantPageConfigBuilder ppConfigBuilder = new ParticipantPageConfigBuilder();
            // Gives the data provider a fresh EventListDataProviderBuilder on every make call
            // rather than one shared instance.
            EventListDataProviderBuilderFactory elDataProviderBuilderFactory = new EventListDataProviderBuilderFactory() {
                @Override
                public EventListDataProviderBuilder make() {
                    return new EventListDataProviderBuilder();
                }
            };
            ppConfigBuilder.setDataListFactory(new WrappedDataListFactoryImpl())
                    .setTabs(new ArrayList<ParticipantPageTabs>() {
                        {
                            add(ParticipantPageTabs.RACE_ALL);
                        }
                    })
                    .setDataProviderBuilder(new ParticipantPageRaceWithCategoriesDataProvider(elDataProviderBuilderFactory,
                                    dataProviderRowManager, new RaceConvertViewManagerProviderImpl(new EventListBorderImpl()))
                    )
                    .setParticipantPageLoaderFactory(new ParticipantPageLoaderFactory() {
                        @Override
                        public ParticipantPageLoader make(Context context, String participantId, int filter, int page) {
                            // Like the meeting config, this ignores page and always requests code
                            // 0.
                            return new ParticipantPageLoader(context, participantId, PAGE_RESULTS_FIXTURES, filter);
                        }
                    });
            raceWithCategoriesParticipantPageConfig = ppConfigBuilder.build();
        }

        return raceWithCategoriesParticipantPageConfig;
    }

    /**
     * Race config: one RACE_ALL tab, wrapped data lists and ParticipantPageRaceDataProvider, with
     * its own view manager provider and border.
     */
    private ParticipantPageConfig getRaceParticipantPageConfig() {
        if (raceParticipantPageConfig == null) {
            ParticipantPageConfigBuilder ppConfigBuilder = new ParticipantPageConfigBuilder();
            EventListDataProviderBuilderFactory elDataProviderBuilderFactory = new EventListDataProviderBuilderFactory() {
                @Override
                public EventListDataProviderBuilder make() {
                    return new EventListDataProviderBuilder();
                }
            };
            ppConfigBuilder.setDataListFactory(new WrappedDataListFactoryImpl())
                    .setTabs(new ArrayList<ParticipantPageTabs>() {
                        {
                            add(ParticipantPageTabs.RACE_ALL);
                        }
                    })
                    .setDataProviderBuilder(new ParticipantPageRaceDataProvider(elDataProviderBuilderFactory,
                                    dataProviderRowManager, new RaceConvertViewManagerProviderImpl(new EventListBorderImpl()))
                    )
                    .setParticipantPageLoaderFactory(new ParticipantPageLoaderFactory() {
                        @Override
                        public ParticipantPageLoader make(Context context, String participantId, int sportId, int page) {
                            // Here the third argument is named sportId and is passed straight
                            // through as the loader's last argument, while the page is always 0.
                            return new ParticipantPageLoader(context, participantId, PAGE_RESULTS_FIXTURES, sportId);
                        }
                    });
            raceParticipantPageConfig = ppConfigBuilder.build();
        }

        return raceParticipantPageConfig;

    }

}
