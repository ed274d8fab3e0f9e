/*
 * Serves the built list to EventListAdapter by position: the model, its view type and the
 * ConvertViewManager that renders it. The builder's build passes in fresh copies, so later builder
 * changes do not reach this object. getView delegates to the position's manager. If none is
 * stored, it logs an error and returns an empty View. restore only sets a flag that rebuildNeeded
 * reports, and nothing in this class clears it.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides views according to data based on ViewManager.
 *
 * Uses convertViewManagerMap to getView from specific convert view manager.
 */
final public class EventListDataProvider implements EventListAdapter.DataProvider {

    /**
     * Used only by containsEvent and the error log.
     */
    private final Set<String> eventIds;
    private final List<Object> modelList;
    private final Map<Integer, ConvertViewManager> convertViewManagerMap;
    private final List<EventListAdapter.ViewType> viewTypes;
    /**
     * False until restore is called, and nothing here resets it.
     */
    private boolean rebuildNeeded;

    public EventListDataProvider(Set<String> eventIds,
                          List<Object> modelList,
                          Map<Integer, ConvertViewManager> convertViewManagerMap,
                          List<EventListAdapter.ViewType> viewTypes) {
        this.eventIds = eventIds;
        this.modelList = modelList;

        this.convertViewManagerMap = convertViewManagerMap;
        this.viewTypes = viewTypes;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, Context context, ViewGroup parent, View convertView) {

        // Keys are row positions assigned by the builder. A null manager added there also reads
        // back as null.
        ConvertViewManager cvm = convertViewManagerMap.get(position);

        if (cvm == null) {
            Kocka.log("ConvertViewManager is null on position: '" + position
                    + "', map size: '" + convertViewManagerMap.size() + "' event ids: '" + eventIds + "'",
                    Kocka.Type.ERROR);
            return new View(context);
        }

        return cvm.getView(context, parent, convertView, modelList.get(position));
    }

    @Override
    public EventListAdapter.ViewType getViewType(int position) {
         // Indexes the list in step with modelList, since the builder appends to both in each add.
         return viewTypes.get(position);
    }

    @Override
    public int count() {
        return modelList.size();
    }

    @Override
    public Object getItem(int position) {
        return modelList.get(position);
    }

    @Override
    public boolean isEmpty() {
        return modelList.isEmpty();
    }

    @Override
    public void restore() {
        rebuildNeeded = true;
    }

    @Override
    public boolean rebuildNeeded() {
        return rebuildNeeded;
    }

    public boolean containsEvent(String eventId) {
        return eventIds.contains(eventId);
    }
}
