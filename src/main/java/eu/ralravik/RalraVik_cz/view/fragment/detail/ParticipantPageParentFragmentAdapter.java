/*
 * Drives a participant page for ParentFragment. The header loader fills the page through setData,
 * and onLoadFinished rebuilds the tabs when the page's tab list changes. The header and action bar
 * are filled from the page's participant model. The header view comes from a layout filled by the
 * participant-info view manager of the dependency for the sport id in the arguments. Header and
 * detail filling need a loaded page, while the action bar and tab list also cope with none.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.EventListAdapter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.ResponseHolder;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;
import eu.ralravik.javalib.mvp.actionbar.view.ActionBarFiller;

import java.util.ArrayList;
import java.util.List;

/**
 * Participant page: the participant's info as header, its result tabs, and the my-teams and
 * share buttons.
 */
class ParticipantPageParentFragmentAdapter implements ParentFragmentAdapter<ResponseHolder> {

    private final ParticipantPageArguments arguments;
    private ParticipantPage page;
    private List<Tab> tabs = new ArrayList<>();

    ParticipantPageParentFragmentAdapter(Bundle arguments) {
        this.arguments = new ParticipantPageArguments(arguments);
    }

    @Override
    public Tab getDefaultTab() {
        return null;
    }

    @Override
    public void validateArguments(Bundle arguments) {
        this.arguments.validate(arguments);
    }

    @Override
    public boolean compareArguments(Bundle arguments) {
        return this.arguments.isSame(arguments);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        arguments.save(outState);
    }

    @Override
    public Loader<ResponseHolder> makeLoader(Context context) {
        // The page itself loads only the header info; each tab loads events through its own
        // loader.
        return arguments.makeHeaderLoader(context);
    }

    @Override
    public int getLoaderId() {
        // The same loader id that the tab adapter uses.
        return AbstractLoader.LoaderType.PARTICIPANT_PAGE.getId();
    }

    @Override
    public boolean hasData() {
        return page != null;
    }

    @Override
    public void setData(ResponseHolder data) {
        ParticipantPage newPage = ParticipantPageArguments.getData(data);
        // A null response clears the page, and other non-DATA responses keep it; e.g. a network
        // error after loading leaves the page set, so the header stays.
        if (data == null || newPage != null) {
            page = newPage;
        }
    }

    @Override
    public boolean onLoadFinished(ParentFragment fragment, ResponseHolder data) {
        // Without a page, false tells the fragment that data is not there yet.
        if (page == null) {
            return false;
        }
        List<Tab> newTabs = getSortedDetailTabs();
        // The compare is order-sensitive, and the fragment rebuilds tabs only on a change.
        if (!newTabs.equals(tabs)) {
            tabs = newTabs;
            fragment.initTabs();
        }
        return true;
    }

    @Override
    public int getHeaderLayoutId() {
        // An empty layout is given as the header id, while the visible header is built in
        // fillHeaderView.
        return R.layout.empty_layout;
    }

    @Override
    public View fillHeaderView(EventListAdapter.EventListSettings settings) {
        // The info fillers bind to the views inside the view given as parent: the header layout.
        ViewGroup header = (ViewGroup) settings.inflater().inflate(R.layout.fragment_participant_page_header, settings.parent(), false);
        // A null view to reuse lets the manager create the info view inside the header. The
        // dependency depends only on the argument's sport, but the page must already be loaded.
        return Dependency.getForConfig(DependencyConfig.forSport(getSport())).convertViewManagerResolver().forParticipantPageInfo()
                .getView(settings.context(), header, null, page.getParticipantModel());
    }

    @Override
    public void fillDetailView(FragmentScrollWrapperView rootView) {
        // Refills in place only when the header id exists in the root view; otherwise nothing is
        // redrawn.
        View header = rootView.findViewById(R.id.fragment_event_detail_header);
        if (header != null) {
            // Here the existing header is passed as the view to reuse, with the root view as its
            // parent.
            Dependency.getForConfig(DependencyConfig.forSport(getSport())).convertViewManagerResolver().forParticipantPageInfo()
                    .getView(rootView.getContext(), rootView, header, page.getParticipantModel());
        }
    }

    /**
     * Participant pages show no help screen.
     */
    @Override
    public void showHelpScreen() {
    }

    @Override
    public void fillActionBar(ActionBarFiller actionBar) {
        // Skipped until the page is loaded.
        if (page == null) {
            return;
        }
        ParticipantModel participant = page.getParticipantModel();
        actionBar.setTitle(participant.getName());
        actionBar.getButtonsManager()
                .setMyTeamsButtonParticipant(participant)
                .setButtonState(ActionBarFiller.ButtonState.SHOW_MYTEAMS)
                .setShareButtonInfo(participant.getShareInfo())
                .setButtonState(ActionBarFiller.ButtonState.SHOW_SHARE);
    }

    @Override
    public void clearActionBar(ActionBarFiller actionBar) {
        // Clears the share info and hides the buttons that fillActionBar shows.
        actionBar.clearShareButton();
        actionBar.getButtonsManager()
                .setButtonState(ActionBarFiller.ButtonState.HIDE_MYTEAMS)
                .setButtonState(ActionBarFiller.ButtonState.HIDE_SHARE);
    }

    @Override
    public Sport getSport() {
        // The sport comes only from the arguments, unlike the event page, which prefers the
        // event's own sport.
        return Sports.getById(arguments.sportId);
    }

    @Override
    public List<Tab> getSortedDetailTabs() {
        // A new list each time, so the stored tabs and the page's list stay separate for the
        // equals check.
        return page == null ? new ArrayList<Tab>() : new ArrayList<Tab>(page.getSortedDetailTabs());
    }

    /**
     * Tab changes need no reaction on this page.
     */
    @Override
    public void onTabSelected(Tab tab) {
    }

    @Override
    public void onTabUnselected(Tab tab) {
    }
}
