/*
 * Builds a tabbed golf summary from a key/value feed. A round key opens a new tab backed by a
 * fresh GolfRound, hole keys record the par of each hole, and participant keys record the score
 * and result type of the current hole for the home or away side. The menu and tab map are built in
 * separate parsed fields during the feed and are copied to the displayed menu and
 * tabIndexedDataList only in endFeed. Every lifecycle call is also forwarded to the team-members
 * parser, and it alone receives keys with no ParsedKeys match. The feed must send a round key
 * before its hole keys, and a hole key before that hole's participant keys.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.GolfResultTypes;
import eu.ralravik.RalraVik_cz.data.event.summary.GolfRound;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.tabMenu.MenuFactory;
import eu.ralravik.javalib.tabMenu.Tab;
import eu.ralravik.javalib.tabMenu.TabFactory;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GolfParser implements Parser<EventModel>{

    /**
     * Receives every lifecycle call and every key with no ParsedKeys match, so team member data is
     * parsed alongside the rounds.
     */
    private Parser<EventModel> parserTeamMembers;

    public GolfParser(Parser<EventModel> parserTeamMembers){
        this.parserTeamMembers = parserTeamMembers;
    }

    @Override
    public void startFeed(EventModel eventModel) {

        // A new menu and map are created for each feed, and the displayed ones stay unchanged
        // until endFeed swaps them in; parse needs these objects, so startFeed must run first.
        eventModel.getSummaryModel().parsedMenu = MenuFactory.make();
        eventModel.getSummaryModel().parsedTabIndexedDataList = new HashMap<>();

        parserTeamMembers.startFeed(eventModel);

    }

    @Override
    public void endFeed(EventModel eventModel) {

        // Runs only while the flag is set and a menu exists, making the last tab added (the last
        // round in feed order) the default; clearing the flag makes this happen once.
        if (eventModel.getSummaryModel().setDefaultTabAfterFirstParse && eventModel.getSummaryModel().parsedMenu != null) {
            ArrayList<Tab> tabs = eventModel.getSummaryModel().parsedMenu.getMenuTabs();
            if (!tabs.isEmpty()) {
                // sets last tab as default
                eventModel.getSummaryModel().parsedMenu.setDefaultTab(tabs.get(tabs.size() - 1));
            }
            eventModel.getSummaryModel().setDefaultTabAfterFirstParse = false;
        }

        eventModel.getSummaryModel().menu = eventModel.getSummaryModel().parsedMenu;
        eventModel.getSummaryModel().tabIndexedDataList = eventModel.getSummaryModel().parsedTabIndexedDataList;

        parserTeamMembers.endFeed(eventModel);

    }

    @Override
    public void startRow(EventModel eventModel) {
        parserTeamMembers.startRow(eventModel);
    }

    @Override
    public void endRow(EventModel eventModel) {
        parserTeamMembers.endRow(eventModel);
    }

    @Override
    public EventModel getParsedModel() {
        // Results are written into the passed EventModel, so nothing is returned.
        return null;
    }

    @Override
    public void parse(EventModel eventModel, String key, String value) {

        ParsedKeys pk = ParsedKeys.getByIdent(key);
        if (pk == null)
            parserTeamMembers.parse(eventModel, key, value);
        else switch (pk){
            case GOLF_ROUND:

                // Each round key makes a tab from its value, adds it to the menu and maps it to a
                // new GolfRound, which then receives all following hole and participant keys until
                // the next round key.
                eventModel.getSummaryModel().parsedTab = TabFactory.make(value);
                eventModel.getSummaryModel().parsedMenu.addTab(eventModel.getSummaryModel().parsedTab);
                eventModel.getSummaryModel().parsedGolfModel = new GolfRound(eventModel);
                eventModel.getSummaryModel().parsedTabIndexedDataList.put(eventModel.getSummaryModel().parsedTab, eventModel.getSummaryModel().parsedGolfModel);

                break;
            case GOLF_ROUND_HOLE_DATA:

                // The value is "hole|par", e.g. "7|4" maps hole 7 to par 4 and makes 7 the current
                // hole for the participant keys that follow; a value with fewer than two parts is
                // ignored.
                String[] parts = value.split("\\|");
                if (parts.length > 1) {
                    int holeId = NumberUtils.parseIntSafe(parts[0]);
                    int par = NumberUtils.parseIntSafe(parts[1]);
                    eventModel.getSummaryModel().parsedGolfModelHoleId = holeId;
                    eventModel.getSummaryModel().parsedGolfModel.parByHole.put(holeId, par);
                }

                break;
            case GOLF_ROUND_HOLE_AWAY_PARTICIPANT_DATA:
            case GOLF_ROUND_HOLE_HOME_PARTICIPANT_DATA:

                parts = value.split("\\|");

                // The home maps are created lazily even for away keys, because they are the
                // default targets chosen just below.
                if (eventModel.getSummaryModel().parsedGolfModel.scoreByHoleHome == null)
                    eventModel.getSummaryModel().parsedGolfModel.scoreByHoleHome = new HashMap<Integer, String>();
                if (eventModel.getSummaryModel().parsedGolfModel.resultTypeByHoleHome == null)
                    eventModel.getSummaryModel().parsedGolfModel.resultTypeByHoleHome = new HashMap<Integer, GolfResultTypes>();

                HashMap<Integer, String> scoreBy = eventModel.getSummaryModel().parsedGolfModel.scoreByHoleHome;
                HashMap<Integer, GolfResultTypes> resultBy = eventModel.getSummaryModel().parsedGolfModel.resultTypeByHoleHome;

                // Away keys switch both targets to the away maps, which are also created on first
                // use.
                if ( pk == ParsedKeys.GOLF_ROUND_HOLE_AWAY_PARTICIPANT_DATA){
                    if (eventModel.getSummaryModel().parsedGolfModel.scoreByHoleAway == null)
                        eventModel.getSummaryModel().parsedGolfModel.scoreByHoleAway = new HashMap<Integer, String>();
                    if (eventModel.getSummaryModel().parsedGolfModel.resultTypeByHoleAway == null)
                        eventModel.getSummaryModel().parsedGolfModel.resultTypeByHoleAway = new HashMap<Integer, GolfResultTypes>();
                    scoreBy = eventModel.getSummaryModel().parsedGolfModel.scoreByHoleAway;
                    resultBy = eventModel.getSummaryModel().parsedGolfModel.resultTypeByHoleAway;
                }

                // The value is "score|resultTypeId", e.g. "4|2" stores the string "4" under the
                // current hole and, below, the result type looked up for id 2; an empty value
                // still stores an empty score.
                if (parts.length > 0) {
                    String score = parts[0];
                    scoreBy.put(
                            eventModel.getSummaryModel().parsedGolfModelHoleId,
                            score
                    );
                }

                if (parts.length > 1) {
                    GolfResultTypes resultType = GolfResultTypes.getById(NumberUtils.parseIntSafe(parts[1]));
                    resultBy.put(eventModel.getSummaryModel().parsedGolfModelHoleId, resultType);
                }

                break;
        }

    }
}
