/*
 * Extends the default sort key with the event's own sort string. The event params are copied into
 * a reused DefaultSortKeyParamsImpl and DefaultSortKeyBuilder makes the base key. The holder is
 * then cleared and getEventSort is appended.
 */
package eu.ralravik.javalib.data.event.sort;

import eu.ralravik.javalib.data.sort.SortKeyBuilder;

public class EventSortKeyBuilder implements SortKeyBuilder<EventSortKeyParams> {
    private final DefaultSortKeyBuilder defaultSortKeyBuilder;
    private final DefaultSortKeyParamsImpl defaultParams;

    public EventSortKeyBuilder(DefaultSortKeyBuilder defaultSortKeyBuilder) {
        this.defaultSortKeyBuilder = defaultSortKeyBuilder;
        // One holder per builder instance is shared by every call, so calls on one instance must
        // not overlap.
        defaultParams = new DefaultSortKeyParamsImpl();
    }

    @Override
    public String getSortKey(EventSortKeyParams params) {
        defaultParams.setData(params.getSportOrder(), params.getLeagueSort(),
                params.getStartTime(), params.getSortBy(), params.isTopLeague(), params.isIgnorePopular());
        String ret = defaultSortKeyBuilder.getSortKey(defaultParams);
        defaultParams.recycle();

        ret += params.getEventSort();
        return ret;
    }
}
