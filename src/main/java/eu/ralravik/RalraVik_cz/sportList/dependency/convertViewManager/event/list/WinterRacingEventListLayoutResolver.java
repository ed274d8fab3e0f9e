/*
 * Picks the list layout for a winter racing event. Every event in a my-teams section gets the race
 * my-teams layout. Otherwise the league's dependency, keyed by the event layout id, is asked for a
 * layout matching the stage type and national flag. When either lookup step returns null, the
 * sport's layout helper decides.
 */
package eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.list;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.RalraVik_cz.view.event.list.item.EventListConvertViewManagerConfig;
import eu.ralravik.RalraVik_cz.view.event.list.item.Layout;

public class WinterRacingEventListLayoutResolver implements EventListLayoutResolver {

    @Override
    public Layout getLayoutFor(EventModel from, EventListConvertViewManagerConfig config) {
        if (config.isMyTeamsSection()) {
            // Duel events are not singled out here, unlike in the stage-racing resolver.
            return Layout.RACE_MY_TEAMS;
        }
        final Dependency dep = Dependency.getForConfig(DependencyConfig.forLeague(from.league));
        final EventListLayoutType layoutResolver = dep.getEventListLayoutType(from.league.getEventLayoutTypeId());
        // A null layout type or a null stage layout skips to the sport default instead of failing.
        if (layoutResolver != null) {
            final EventListLayoutType.LayoutType layout = layoutResolver.getStageLayout(from.league.getModel().stageTypeId, from.league.isNational());
            if (layout != null) {
                return layout.getEventListLayout();
            }
        }
        return Sports.getById(from.sportId).getLayoutHelper().getEventListLayout(from);
    }
}
