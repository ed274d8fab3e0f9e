package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.tabMenu.Menu;
import eu.ralravik.javalib.tabMenu.Tab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The summary tab of an event: rows shown (dataList or, with a menu, one item per menu tab) and
 * the parts being parsed (parsed*), swapped in when a feed ends.
 */
public class EventSummaryModel {

    public boolean setDefaultTabAfterFirstParse;

    public ArrayList<TabFragment.TabListableInterface> dataList;
    public ArrayList<TabFragment.TabListableInterface> parsedDataList;

    public Menu menu;
    public Menu parsedMenu;
    public Tab parsedTab;
    public HashMap<Tab, TabFragment.TabListableInterface> tabIndexedDataList;
    public HashMap<Tab, TabFragment.TabListableInterface> parsedTabIndexedDataList;

    public Stage parsedStage;
    public Incident parsedIncident;
    public Incident parsedSubIncident;

    public final Vertical verticalModel;
    public GolfRound parsedGolfModel;
    public int parsedGolfModelHoleId;
    public RaceModel cyclingModel;
    public ColumnsStageListModel columnsStageListModel;
    public List<TabFragment.TabListableInterface> jerseyList;

    public List<TabFragment.TabListableInterface> teamMembers;
    public BookmakerRow bookmakerInfo;
    public BookmakerRow liveBookmakerInfo;
    public String textInfoRow;

    public EventSummaryModel(EventModel eventModel) {
        verticalModel = new Vertical(eventModel);
    }
}
