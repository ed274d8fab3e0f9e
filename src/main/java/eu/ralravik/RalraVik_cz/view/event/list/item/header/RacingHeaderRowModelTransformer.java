/*
 * Maps a league entity onto one reused racing header model. It stores the stage info, then
 * resolves the event list layout type for the entity's layout id. From that layout, the stage
 * layout for the stage type and national flag supplies the column titles, widths and, when stage
 * info exists, a computed info string.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item.header;

import eu.ralravik.RalraVik_cz.data.League.RaceStageInfo;
import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventListLayoutType;
import eu.ralravik.javalib.data.ModelTransformer;

public class RacingHeaderRowModelTransformer implements ModelTransformer<LeagueEntity, RacingHeaderRowModel> {

    private final RacingHeaderRowModelImpl model;

    public RacingHeaderRowModelTransformer() {
        model = new RacingHeaderRowModelImpl();
    }

    @Override
    public RacingHeaderRowModel transform(LeagueEntity entity) {
        RaceStageInfo info = entity.getRaceStageInfo();

        model.setStageInfo(info);
        // Index 3 of the extra info is a default info text, used when no stage layout is resolved.
        if (info != null) {
            String[] splitInfo = info.extraInfo();
            if (splitInfo.length > 3) {
                model.setInfo(splitInfo[3]);
            }
        }

        EventListLayoutType eventListLayoutType = entity.getDependencyResolver().getEventListLayoutType(entity.getEventLayoutTypeId());
        // If no layout type or stage layout is found, columns and widths are left as they were,
        // which is null after recycle.
        if (eventListLayoutType != null) {
            EventListLayoutType.LayoutType layoutType = eventListLayoutType.getStageLayout(entity.getModel().stageTypeId, entity.isNational());
            if (layoutType != null) {
                model.setTextsColumns(layoutType.getLeagueHeaderType().getTextsHeaderColumns());
                model.setTextsWidth(layoutType.getColumnsWidth());
                // The layout's stage info header type computes the info from the whole extra info
                // array, replacing the index-3 default set above.
                if (info != null) {
                    model.setInfo(layoutType.getLeagueHeaderType().getStageInfoHeaderType().getInfo(info.extraInfo()));
                }
            }
        }

        return model;
    }

    @Override
    public void recycle() {
        model.recycle();
    }
}
