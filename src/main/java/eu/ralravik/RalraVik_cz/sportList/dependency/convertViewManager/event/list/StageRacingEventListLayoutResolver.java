/*
 * Chooses the list layout for a stage-racing event in three steps. First, the my-teams section
 * decides on duel versus stage alone. Next, the league's dependency, keyed by its event layout id,
 * may supply a layout for the stage type and national flag. Only if that yields nothing does the
 * sport's layout helper decide from the event.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;

/**
 * Resolve layout type for event list item using LayoutResolver
 */
public class StageRacingEventListLayoutResolver implements EventListLayoutResolver {

    @Override
    public Layout getLayoutFor(EventModel from, EventListConvertViewManagerConfig config) {
        if (config.isMyTeamsSection()) {
            // In the my-teams section a duel keeps the default layout and every other event gets
            // the stage my-teams layout, without consulting the league.
            return from.isDuel() ? Layout.DEFAULT : Layout.STAGE_MY_TEAMS;
        }
        final Dependency dep = Dependency.getForConfig(DependencyConfig.forLeague(from.league));
        final EventListLayoutType layoutResolver = dep.getEventListLayoutType(from.league.getEventLayoutTypeId());
        // A missing layout type for this id, or a null stage layout below, falls through to the
        // sport's layout helper.
        if (layoutResolver != null) {
            final EventListLayoutType.LayoutType layout = layoutResolver.getStageLayout(from.league.getModel().stageTypeId, from.league.isNational());
            if (layout != null) {
                return layout.getEventListLayout();
            }
        }
        return Sports.getById(from.sportId).getLayoutHelper().getEventListLayout(from);
    }
}
