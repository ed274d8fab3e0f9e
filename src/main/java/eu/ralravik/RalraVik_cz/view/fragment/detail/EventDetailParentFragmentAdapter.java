/*
 * Drives the event detail page for ParentFragment. The loader follows the event without a tab,
 * setData keeps the latest event from DATA responses, and onLoadFinished rebuilds the tab bar when
 * the event's tab list changes. The header, action bar and tab callbacks then read that event.
 * getHeaderLayoutId and fillDetailView need hasData to be true, while the action bar, sport and
 * tab methods also cope with no event.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.HelpScreen;
import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.ResponseHolder;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

import java.util.ArrayList;
import java.util.List;

/**
 * Event detail page: the header from the event's layout, the tabs its common feed lists, and the
 * my-games and share buttons.
 */
class EventDetailParentFragmentAdapter implements ParentFragmentAdapter<ResponseHolder> {

    private final EventDetailArguments arguments;
    private EventEntity event;
    /**
     * The last tab list handed to the fragment. It is compared with each new list so the tab bar
     * is not rebuilt on every response.
     */
    private List<Tab> tabs = new ArrayList<>();

    EventDetailParentFragmentAdapter(Bundle arguments) {
        this.arguments = new EventDetailArguments(arguments);
    }

    @Override
    public Tab getDefaultTab() {
        return EventEntity.DetailTabs.SUMMARY;
    }

    @Override
    public void validateArguments(Bundle arguments) {
        this.arguments.validate(arguments);
    }

    @Override
    public boolean compareArguments(Bundle arguments) {
        return this.arguments.isSameEvent(arguments);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        arguments.save(outState);
    }

    @Override
    public Loader<ResponseHolder> makeLoader(Context context) {
        return new EventDetailLoader(context, arguments.eventId, arguments.eventParticipantId, null);
    }

    @Override
    public int getLoaderId() {
        // The page uses the EVENT_DETAIL id and the tabs use EVENT_DETAIL_TAB, so the two loaders
        // stay apart by id.
        return AbstractLoader.LoaderType.EVENT_DETAIL.getId();
    }

    @Override
    public boolean hasData() {
        return event != null;
    }

    @Override
    public void setData(ResponseHolder data) {
        UpdaterFactory.EventDetailUpdaterDataHolder dataHolder = EventDetailArguments.getData(data);
        // A null response clears the event. A restart, network error or refresh response keeps the
        // last event, so the page stays filled.
        if (data == null) {
            event = null;
        } else if (dataHolder != null) {
            event = dataHolder.getEvent();
        }
    }

    @Override
    public boolean onLoadFinished(ParentFragment fragment, ResponseHolder data) {
        // Without an event, false tells the fragment that data is not there yet.
        if (event == null) {
            return false;
        }
        // The tab bar is built again only when the event's tabs changed.
        List<Tab> newTabs = getSortedDetailTabs();
        // List equals also compares order, so [summary, odds] against [odds, summary] triggers a
        // rebuild.
        if (!newTabs.equals(tabs)) {
            tabs = newTabs;
            fragment.initTabs();
        }
        return true;
    }

    @Override
    public int getHeaderLayoutId() {
        // The layout is chosen by the event's league, so leagues can have different headers; the
        // event must be loaded.
        return event.getLeague().getDependencyResolver().getResourceResolver().getEventDetailLayoutId();
    }

    @Override
    public View fillHeaderView(EventListAdapter.EventListSettings settings) {
        // A new header of the league's layout; fillDetailView then fills it in place.
        return settings.inflater().inflate(getHeaderLayoutId(), settings.parent(), false);
    }

    @Override
    public void fillDetailView(FragmentScrollWrapperView rootView) {
        event.fillDetailView(rootView);
        // Resets the event's updated-detail flag once the view shows its current state.
        event.setUpdatedDetail(false);
    }

    @Override
    public void showHelpScreen() {
        HelpScreen.show(HelpScreen.Type.DETAIL);
    }

    @Override
    public void fillActionBar(ActionBarFiller actionBar) {
        // Can be called before data arrives; the bar is then left as it is.
        if (event == null) {
            return;
        }
        actionBar.setTitle(event.getLeague().getLeagueName());
        actionBar.getButtonsManager()
                .setMyGamesButtonEvent(event)
                .setButtonState(ActionBarFiller.ButtonState.SHOW_MYGAMES)
                .setShareButtonInfo(event.getShareInfo())
                .setButtonState(ActionBarFiller.ButtonState.SHOW_SHARE);
    }

    @Override
    public void clearActionBar(ActionBarFiller actionBar) {
        // Clears the share info and hides both buttons that fillActionBar shows.
        actionBar.clearShareButton();
        actionBar.getButtonsManager()
                .setButtonState(ActionBarFiller.ButtonState.HIDE_MYGAMES)
                .setButtonState(ActionBarFiller.ButtonState.HIDE_SHARE);
    }

    @Override
    public Sport getSport() {
        // Falls back to the sport id from the arguments before data arrives or when the event has
        // no sport.
        return event != null && event.getSport() != null ? event.getSport() : arguments.getSport();
    }

    @Override
    public List<Tab> getSortedDetailTabs() {
        // Returns a new list each time, so the stored tabs are not the event's own list and the
        // equals check compares two separate lists.
        return event == null ? new ArrayList<Tab>() : new ArrayList<Tab>(event.getSortedDetailTabs());
    }

    @Override
    public void onTabSelected(Tab tab) {
        // Tab events that arrive before data are dropped.
        if (event != null) {
            event.onTabSelected(tab);
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {
        if (event != null) {
            event.onTabUnselected(tab);
        }
    }
}
