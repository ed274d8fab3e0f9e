/*
 * Converts between an event list fragment's Bundle and EventListFragmentArguments.
 * makeArgumentsHolder and makeArgumentsHolderForStageEvents build the bundle for a new fragment.
 * makeArguments reads such a bundle back into an immutable EventListFragmentArgumentsImpl, and
 * saveToHolder writes existing arguments into a bundle. Tab and loader type travel as integers
 * (tab position and loader id) and are decoded by TabTypes and LoaderType.
 */
package eu.ralravik.RalraVik_cz.mvp.event.list.model;

import android.os.Bundle;

import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.mvp.view.FragmentArgumentsFactory;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

public class EventListFragmentArgumentsFactory implements FragmentArgumentsFactory<EventListFragmentArguments> {

    public static final String ARG_SPORT_ID = "ARG_SPORT_ID";
    public static final String ARG_DAY = "ARG_EVENT_PARTICIPANT_ID";
    public static final String ARG_TAB = "ARG_TAB";
    public static final String ARG_LEAGUE_ID = "ARG_LEAGUE_ID";
    public static final String ARG_STAGE_ID = "ARG_STAGE_ID";
    public static final String ARG_LOADER_TYPE = "ARG_LOADER_TYPE";
    public static final String ARG_TEMPLATE_ID = "ARG_TEMPLATE_ID";

    @Override
    public EventListFragmentArguments makeArguments(Bundle arguments) {
        // Sport, day, tab and loader type are required, and a missing one throws with a flag for
        // each. League, stage and template are optional, and Bundle.getString returns null for
        // them when absent.
        boolean hasSportId = arguments.containsKey(ARG_SPORT_ID);
        boolean hasDay = arguments.containsKey(ARG_DAY);
        boolean hasTap = arguments.containsKey(ARG_TAB);
        boolean hasLoaderType = arguments.containsKey(ARG_LOADER_TYPE);
        if (!hasSportId || !hasDay || !hasTap || !hasLoaderType) {
            throw new IllegalStateException("EventListFragment started with insufficient arguments! hasSportId(" + hasSportId + "),hasDay(" + hasDay + "),hasTab(" + hasTap + ")" +
                    "hasLoaderType(" + hasLoaderType + ")");
        }

        int sportId = arguments.getInt(ARG_SPORT_ID);
        int day = arguments.getInt(ARG_DAY);
        TabTypes tab = TabTypes.getTypeByPosition(arguments.getInt(ARG_TAB));
        String leagueId = arguments.getString(ARG_LEAGUE_ID);
        String stageId = arguments.getString(ARG_STAGE_ID);
        String templateId = arguments.getString(ARG_TEMPLATE_ID);
        AbstractLoader.LoaderType loaderType = AbstractLoader.LoaderType.getById(arguments.getInt(ARG_LOADER_TYPE));

        return new EventListFragmentArgumentsImpl(sportId, day, stageId, tab, leagueId, templateId, loaderType);
    }

    public Bundle makeArgumentsHolder(int sportId, int day, TabTypes tab, String leagueId, String stageId, String templateId) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_LEAGUE_ID, leagueId);
        arguments.putString(ARG_STAGE_ID, stageId);
        arguments.putInt(ARG_SPORT_ID, sportId);
        arguments.putInt(ARG_DAY, day);
        arguments.putInt(ARG_TAB, tab.getTabPosition());
        arguments.putString(ARG_TEMPLATE_ID, templateId);
        AbstractLoader.LoaderType loaderType;
        // The loader type follows from the tab: matches, live and my games each map to their list
        // loader, and any other tab throws. The stage list loader type is written only by
        // makeArgumentsHolderForStageEvents.
        switch (tab) {
            case MATCHES:
                loaderType = AbstractLoader.LoaderType.EVENT_LIST_MATCHES;
                break;
            case LIVE_MATCHES:
                loaderType = AbstractLoader.LoaderType.EVENT_LIST_LIVE;
                break;
            case MYGAMES:
                loaderType = AbstractLoader.LoaderType.EVENT_LIST_MYGAMES;
                break;
            default:
                throw new IllegalStateException("Invalid tab!");
        }

        arguments.putInt(ARG_LOADER_TYPE, loaderType.getId());
        return arguments;
    }

    public Bundle makeArgumentsHolderForStageEvents(int sportId, TabTypes tab, String stageId) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_STAGE_ID, stageId);
        arguments.putInt(ARG_SPORT_ID, sportId);
        // Stage lists carry no day, so 0 is written to satisfy the required day key. League and
        // template are left out and read back as null.
        arguments.putInt(ARG_DAY, 0);
        arguments.putInt(ARG_TAB, tab.getTabPosition());
        arguments.putInt(ARG_LOADER_TYPE, AbstractLoader.LoaderType.STAGE_EVENT_LIST.getId());
        return arguments;
    }

    @Override
    public boolean compare(EventListFragmentArguments arguments, Bundle arguments2) {
        // Comparison is delegated to the sport's own comparator, chosen by the sport id stored in
        // the bundle.
        return Dependency.getForConfig(DependencyConfig.forSportId(arguments2.getInt(ARG_SPORT_ID)))
                .getEventListFragmentArgsComparator().compare(arguments, arguments2);
    }

    @Override
    public void saveToHolder(EventListFragmentArguments args, Bundle arguments) {
        // Optional ids and the tab are written only when non-null, and a key not written keeps
        // whatever the bundle already held. A bundle that ends up with no tab entry makes a later
        // makeArguments throw. The loader type is always written and must be non-null.
        if (args.getLeagueId() != null) {
            arguments.putString(ARG_LEAGUE_ID, args.getLeagueId());
        }
        if (args.getStageId() != null) {
            arguments.putString(ARG_STAGE_ID, args.getStageId());
        }
        arguments.putInt(ARG_SPORT_ID, args.getSportId());
        arguments.putInt(ARG_DAY, args.getDay());
        if (args.getTab() != null) {
            arguments.putInt(ARG_TAB, args.getTab().getTabPosition());
        }
        if (args.getTemplateId() != null) {
            arguments.putString(ARG_TEMPLATE_ID, args.getTemplateId());
        }
        arguments.putInt(ARG_LOADER_TYPE, args.getLoaderType().getId());
    }
}
