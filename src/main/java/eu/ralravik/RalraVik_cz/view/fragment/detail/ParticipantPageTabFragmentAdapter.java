/*
 * Serves one participant-page tab. The tab comes from the ident in the arguments, the loader
 * fetches the participant's events, and any DATA response holding a page is accepted. Rows come
 * from the page, filtered for the tab and the sport id. There is no tab menu, the background is
 * always white, and the day is 0.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPage;
import eu.ralravik.RalraVik_cz.data.participant.ParticipantPageTabs;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader;
import eu.ralravik.RalraVik_cz.loader.AbstractLoader.ResponseHolder;
import eu.ralravik.javalib.tabMenu.Menu;

import java.util.List;

/**
 * One tab (results, fixtures ...) of a participant page: the participant's events filtered for
 * the tab.
 */
class ParticipantPageTabFragmentAdapter implements TabFragmentAdapter<ResponseHolder> {

    private final ParticipantPageArguments arguments;
    private final ParticipantPageTabs tab;
    private ParticipantPage page;

    ParticipantPageTabFragmentAdapter(Bundle arguments) {
        this.arguments = new ParticipantPageArguments(arguments);
        this.tab = ParticipantPageTabs.getByIdent(arguments.getString(TabFragment.ARG_TAB_IDENT));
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
        // Needs the same participant and sport, plus the same tab ident.
        return this.arguments.isSame(arguments) && tab.getIdent().equals(arguments.getString(TabFragment.ARG_TAB_IDENT));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        arguments.save(outState);
        // The tab ident is saved so the adapter can be built again from outState.
        outState.putString(TabFragment.ARG_TAB_IDENT, tab.getIdent());
    }

    @Override
    public Loader<ResponseHolder> makeLoader(Context context) {
        // Every tab of the page builds the same kind of loader; only the filtering in
        // getDataForTab differs.
        return arguments.makeLoader(context);
    }

    @Override
    public int getLoaderId() {
        return AbstractLoader.LoaderType.PARTICIPANT_PAGE.getId();
    }

    @Override
    public boolean hasData() {
        return page != null;
    }

    @Override
    public void setData(ResponseHolder data) {
        // Only a null response clears the page; data is taken in onLoadFinished.
        if (data == null) {
            page = null;
        }
    }

    @Override
    public boolean onLoadFinished(ResponseHolder data) {
        ParticipantPage newPage = ParticipantPageArguments.getData(data);
        // A non-DATA response keeps the current page but still reports false.
        if (newPage == null) {
            return false;
        }
        page = newPage;
        return true;
    }

    @Override
    public void onViewReady(TabFragment fragment) {
    }

    @Override
    public List<TabFragment.TabListableInterface> getDataForTab(eu.ralravik.javalib.tabMenu.Tab menuTab) {
        // Needs a page from onLoadFinished; the menu tab argument is not used.
        return page.getDataForTab(tab, arguments.sportId);
    }

    @Override
    public Menu getMenuForTab(eu.ralravik.javalib.tabMenu.Tab menuTab) {
        // These tabs have no menu.
        return null;
    }

    @Override
    public int getTabBackground(eu.ralravik.javalib.tabMenu.Tab menuTab) {
        return R.color.white;
    }

    @Override
    public int getDay() {
        // Participant tabs are not tied to a day.
        return 0;
    }

    @Override
    public int getSportId() {
        return arguments.sportId;
    }
}
