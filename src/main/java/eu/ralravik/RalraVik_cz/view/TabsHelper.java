package eu.ralravik.RalraVik_cz.view;

import android.app.Activity;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

/**
 * Puts the main screen's tabs (TabTypes, in their order) on the tab host. Each tab is tagged with
 * its tab string; the content of the tabs is shown outside the tab host, so their own content is
 * empty.
 */
public class TabsHelper {

    private final TabHost tabHost;

    public TabsHelper(final Activity activity, TabHost tabHost) {
        this.tabHost = tabHost;
        for (TabTypes tab : TabTypes.values()) {
            tabHost.addTab(tabHost.newTabSpec(tab.getTabString())
                    .setIndicator(getTitle(tab))
                    .setContent(new TabHost.TabContentFactory() {
                        @Override
                        public View createTabContent(String tag) {
                            return new View(activity);
                        }
                    }));
        }
    }

    /**
     * Shows the number of my games in the my games tab's title; 0 shows the title alone.
     */
    public void setMyGamesCount(int count) {
        View indicator = tabHost.getTabWidget().getChildTabViewAt(TabTypes.MYGAMES.getTabPosition());
        TextView title = indicator == null ? null : (TextView) indicator.findViewById(android.R.id.title);
        if (title != null) {
            title.setText(count > 0 ? getTitle(TabTypes.MYGAMES) + " (" + count + ")" : getTitle(TabTypes.MYGAMES));
        }
    }

    private static String getTitle(TabTypes tab) {
        switch (tab) {
            case LIVE_MATCHES:
                return Translate.get("TRANS_PORTABLE_TOOLBAR_LIVE");
            case MYGAMES:
                return Translate.get("TRANS_PORTABLE_MYGAMES");
            case TABLES:
                return Translate.get("TRANS_PORTABLE_DETAIL_BOOKMARK_STANDINGS_TABLE");
            default:
                return Translate.get("TRANS_PORTABLE_MATCH_LIST_ALL_MATCHES");
        }
    }
}
