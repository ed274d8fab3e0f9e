/*
 * Holds the parsed head-to-head data of one event: the event model, parse-time scratch fields for
 * rows, titles, tabs and menus, and a per-tab list provider. Row exposes a single past match to
 * the H2H view filler and takes its sport, day and source id from the enclosing event model.
 * H2HMatchStates maps short idents to the strings that Translate.get returns for win, loss and
 * draw, including overtime variants.
 */
package eu.ralravik.RalraVik_cz.data.event.h2h;

import android.view.View;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.EventH2HViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.HashMap;

public class DataModel {

    public EventModel eventModel;
    public ArrayList<TabFragment.TabListableInterface> parsedDataList;
    public HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> parsedDataMenuList;
    public Row parsedRow;
    public String parsedCurrentTabTitle;
    public String parsedCurrentGroupTitle;
    public Tab parsedMenuTab;
    public Menu parsedMenu;
    public Menu menu;
    /**
     * Holds the tab-to-rows map and the per-group show-more limits. The list returned for a tab is
     * trimmed by this provider, not read from the raw map.
     */
    private ListDataProvider dataProvider = new ListDataProvider();

    public  DataModel(EventModel eventModel){
        this.eventModel = eventModel;
    }

    /**
     * A different Tab object rebuilds the list from the last map given to updateDataProvider.
     */
    public ArrayList<TabFragment.TabListableInterface> getDataMenuList(Tab tab) {
        return dataProvider.getDataList(tab);
    }

    /**
     * Replaces the map and drops the cached list, so the next getDataMenuList rebuilds it.
     * Show-more limits already raised are kept.
     */
    public void updateDataProvider(HashMap<Tab, ArrayList<TabFragment.TabListableInterface>> dataMenuList) {
        dataProvider.updateList(dataMenuList);
    }

    public enum H2HMatchStates {
        /**
         * The overtime variants share the short text of their plain result; only the ident tells
         * them apart.
         */
        WIN("w", Translate.get("TRANS_WIN_SHORT")),
        WIN_OVERTIME("wo", Translate.get("TRANS_WIN_SHORT")),
        LOST("l", Translate.get("TRANS_LOST_SHORT")),
        LOST_OVERTIME("lo", Translate.get("TRANS_LOST_SHORT")),
        DRAW("d", Translate.get("TRANS_DRAW_SHORT"));

        /**
         * Holds the string Translate.get returned when the constant was built.
         */
        protected String translateKey;
        protected String ident;

        H2HMatchStates(String ident, String translateKey) {
            this.ident = ident;
            this.translateKey = translateKey;
        }

        /**
         * Linear scan over the five constants. An unknown or null ident returns null.
         */
        public static H2HMatchStates getByIdent(String ident) {
            for (H2HMatchStates state : H2HMatchStates.values()) {
                if (state.ident.equals(ident)) {
                    return state;
                }
            }
            return null;
        }

        public String getTranslateKey() {
            return translateKey;
        }
    }

    /**
     * Inner class, so each row reads sport id, day and source event id from the DataModel that
     * created it.
     */
    public class Row implements EventH2HViewFiller.RowDataModel, TabFragment.TabListableInterface {

        public String ftResult;
        public String currentResult;
        public Participant homeParticipant;
        public Participant awayParticipant;
        public String eventAcronym;
        public String eventName;
        public int countryId;
        public String countryName;
        public int startTime;
        public String wlIconType;
        public String eventId;
        public String surfaceCode;
        public String surfaceName;
        /**
         * Group ident. ListDataProvider caps consecutive rows that share it, and the default "-"
         * puts rows without an ident into one group.
         */
        public String ident = "-";
        public boolean lastInGroup;

        @Override
        public int getSportId() {
            return eventModel.sportId;
        }

        public String getSourceEventId() {
            return eventModel.id;
        }

        @Override
        public View fillView(TabFragment.DetailTabSettings detailTabSettings) {
            return EventH2HViewFiller.fillRowView(detailTabSettings.inflater(), detailTabSettings.convertView(), detailTabSettings.parent(), this);
        }

        @Override
        public ViewFiller.ViewModel viewModel() {
            throw new RuntimeException();
        }

        public int getDay() {
            return eventModel.getDay();
        }

        @Override
        public long startTime() {
            return startTime;
        }

        @Override
        public boolean isLive() {
            return false;
        }

        @Override
        public String homeParticipantName() {
            // Throws NullPointerException if homeParticipant was never set; the same holds for the
            // other participant accessors.
            return homeParticipant.participantName;
        }

        @Override
        public String awayParticipantName() {
            return awayParticipant.participantName;
        }

        @Override
        public String fullTimeResult() {
            return ftResult;
        }

        @Override
        public String currentResult() {
            return currentResult;
        }

        @Override
        public boolean homeParticipantWinner() {
            return homeParticipant.winner;
        }

        @Override
        public boolean awayParticipantWinner() {
            return awayParticipant.winner;
        }

        @Override
        public String winLoseIconType() {
            return wlIconType;
        }

        @Override
        public String getEventId() {
            return eventId;
        }

        @Override
        public boolean isLastInGroup() {
            return lastInGroup;
        }

        @Override
        public ViewType getViewType() {
            return ViewType.DEFAULT;
        }
    }
}
