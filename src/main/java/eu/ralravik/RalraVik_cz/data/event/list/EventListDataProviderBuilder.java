/*
 * Collects list rows in call order into parallel structures indexed by position (view types,
 * models and managers), along with a set of event ids. build copies all four, so the builder can
 * keep adding rows without changing providers already built.
 */
package eu.ralravik.RalraVik_cz.data.event.list;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Helper for building EventListDataProvider.
 * Provides methods to add data to list.
 */
public class EventListDataProviderBuilder {

    private final Set<String> eventIds = new HashSet<>();
    private final List<Object> modelList = new ArrayList<>();
    private final Map<Integer, ConvertViewManager> convertViewManagerMap = new HashMap<>();
    private final List<EventListAdapter.ViewType> viewTypes = new ArrayList<>();

    /**
     * Stored in a set, so duplicate ids are kept once.
     */
    public void addEventId(String eventId) {
        this.eventIds.add(eventId);
    }

    /**
     * The position is the index of the model just appended, so the third add gets position 2. A
     * null manager is logged but still stored to keep the positions aligned, and the provider then
     * renders an empty View there.
     */
    public <M> void add(EventListAdapter.ViewType viewType, M model, ConvertViewManager<M> cvm) {
        viewTypes.add(viewType);
        modelList.add(model);
        int position = modelList.size() - 1;
        if (cvm == null) {
            Kocka.log("Added ConvertViewManager is null on position: '" + position
                    + "', map size: '" + convertViewManagerMap.size() + "' event ids: '" + eventIds + "' view type: '" + viewType + "'",
                    Kocka.Type.ERROR);
        }
        convertViewManagerMap.put(position, cvm);
    }

    public EventListDataProvider build() {
        Set<String> eventIds = new HashSet<>(this.eventIds);
        List<Object> modelList = new ArrayList<>(this.modelList);
        Map<Integer, ConvertViewManager> convertViewManagerMap = new HashMap<>(this.convertViewManagerMap);
        List<EventListAdapter.ViewType> viewTypes = new ArrayList<>(this.viewTypes);
        return new EventListDataProvider(eventIds, modelList, convertViewManagerMap, viewTypes);
    }

    public boolean isEmpty() {
        return modelList.isEmpty();
    }
}
