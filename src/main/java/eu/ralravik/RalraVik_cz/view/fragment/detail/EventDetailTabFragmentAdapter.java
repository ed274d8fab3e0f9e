/*
 * Serves one event-detail tab. The tab comes from the tab ident in the arguments, and the loader
 * asks for that tab. onLoadFinished accepts a response only when it carries an event whose loaded
 * tabs include this tab. The accepted event then feeds the tab's rows and menu; getDataForTab,
 * getMenuForTab and onViewReady need it, while getTabBackground falls back to white.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.ResponseHolder;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.tabMenu.Menu;

import java.util.List;

/**
 * One tab of an event detail. Its loader asks the detail updater for this tab; a response counts
 * once the tab is among the loaded ones.
 */
class EventDetailTabFragmentAdapter implements TabFragmentAdapter<ResponseHolder> {

    private final EventDetailArguments arguments;
    private final EventEntity.DetailTabs tab;
    private EventEntity event;

    EventDetailTabFragmentAdapter(Bundle arguments) {
        this.arguments = new EventDetailArguments(arguments);
        this.tab = EventEntity.DetailTabs.getByIdent(arguments.getString(TabFragment.ARG_TAB_IDENT));
    }

    @Override
    public Tab getTab() {
        return tab;
    }

    @Override
    public void validateArguments(Bundle arguments) {
        this.arguments.validate(arguments);
    }

    @Override
    public boolean compareArguments(Bundle arguments) {
        // Needs the same event and the same tab ident, so two tabs of one event count as
        // different.
        return this.arguments.isSameEvent(arguments) && tab.getIdent().equals(arguments.getString(TabFragment.ARG_TAB_IDENT));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        arguments.save(outState);
        // The tab ident is saved beside the event keys so the adapter can be built again from
        // outState.
        outState.putString(TabFragment.ARG_TAB_IDENT, tab.getIdent());
    }

    @Override
    public Loader<ResponseHolder> makeLoader(Context context) {
        return new EventDetailLoader(context, arguments.eventId, arguments.eventParticipantId, tab);
    }

    @Override
    public int getLoaderId() {
        return AbstractLoader.LoaderType.EVENT_DETAIL_TAB.getId();
    }

    @Override
    public boolean hasData() {
        return event != null;
    }

    @Override
    public void setData(ResponseHolder data) {
        // Only a null response clears the event; data is taken in onLoadFinished instead.
        if (data == null) {
            event = null;
        }
    }

    @Override
    public boolean onLoadFinished(ResponseHolder data) {
        UpdaterFactory.EventDetailUpdaterDataHolder dataHolder = EventDetailArguments.getData(data);
        // A response for an event whose loaded tabs lack this tab is ignored, so the tab keeps
        // waiting until data for it arrives.
        if (dataHolder == null || dataHolder.getEvent() == null || !dataHolder.getLoadedTabs().contains(tab)) {
            return false;
        }
        event = dataHolder.getEvent();
        return true;
    }

    @Override
    public void onViewReady(TabFragment fragment) {
        // Resets the event's updated-detail flag once the tab view is ready.
        event.setUpdatedDetail(false);
    }

    @Override
    public List<TabFragment.TabListableInterface> getDataForTab(eu.ralravik.javalib.tabMenu.Tab menuTab) {
        return event.getDataForTab(tab, menuTab);
    }

    @Override
    public Menu getMenuForTab(eu.ralravik.javalib.tabMenu.Tab menuTab) {
        return event.getMenuForTab(tab, menuTab);
    }

    @Override
    public int getTabBackground(eu.ralravik.javalib.tabMenu.Tab menuTab) {
        // White while no event is loaded.
        return event == null ? R.color.white : event.getTabBackground(tab, menuTab);
    }

    @Override
    public int getDay() {
        return arguments.day;
    }

    @Override
    public int getSportId() {
        return arguments.sportId;
    }
}
