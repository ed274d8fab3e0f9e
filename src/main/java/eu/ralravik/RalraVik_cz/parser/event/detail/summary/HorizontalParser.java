/*
 * Collects match times for a horizontal summary and shows them through the vertical model.
 * startFeed allocates a six-slot array, time keys fill slots 1 to 5 with the overall time in slot
 * 0, and endFeed publishes the array and sets dataList to a one-item list holding verticalModel.
 * Keys with no ParsedKeys match go to the team-members delegate and then, like matched keys
 * without a case, to the shared EventModelParser. Lifecycle calls are forwarded to the delegate.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.parser.EventModelParser;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.parser.Parser;

import java.util.ArrayList;

/**
 * Horizontal summary.
 */
public final class HorizontalParser implements Parser<EventModel> {

    private Parser<EventModel> parserTeamMembers;

    /**
     * Constructor with Parser<EventModel>.
     *
     * @param parserTeamMembers parser
     */
    public HorizontalParser(Parser<EventModel> parserTeamMembers) {
        this.parserTeamMembers = parserTeamMembers;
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
        return null;
    }

    @Override
    public void parse(EventModel eventModel, String key, String value) {

        // Only the handled cases return early; unmatched keys reach the delegate and then the
        // generic parse below, and matched keys without a case reach it through default.
        ParsedKeys pk = ParsedKeys.getByIdent(key);
        if (pk == null) {
            parserTeamMembers.parse(eventModel, key, value);
        } else {
            switch (pk) {
                case MATCH_TIME_PART_1:
                    setMatchTime(1, value, eventModel);
                    return;
                case MATCH_TIME_PART_2:
                    setMatchTime(2, value, eventModel);
                    return;
                case MATCH_TIME_PART_3:
                    setMatchTime(3, value, eventModel);
                    return;
                case MATCH_TIME_PART_4:
                    setMatchTime(4, value, eventModel);
                    return;
                case MATCH_TIME_PART_5:
                    setMatchTime(5, value, eventModel);
                    return;
                case MATCH_TIME_OVERALL:
                    setMatchTime(0, value, eventModel);
                    return;
                case BEST_OF_FRAMES:
                    eventModel.bestOfFrames = value;
                    return;
                default:
                    break;
            }
        }

        // rebuild providers
        EventModelParser.EventsToRebuildProvidersContainer container =
                new EventModelParser.EventsToRebuildProvidersContainer();

        // add next parsed value
        EventModelParser.parse(key, value, null, eventModel,
                EventSummaryParser.eventModelParserConfig.build(null, null, container, null));
        // The config is static and shared by all callers, so it is cleaned immediately after being
        // used for this single key.
        EventSummaryParser.eventModelParserConfig.clean();

        container.rebuildProviders();

    }

    /**
     * The index is 0 for the overall time and 1 to 5 for the parts, which fits the six-slot array;
     * startFeed must have created that array, or this write fails.
     */
    private static void setMatchTime(int index, String value, EventModel eventModel) {
        eventModel.getSummaryModel().verticalModel.parsedMatchTimes[index] = value;
    }

    @Override
    public void startFeed(EventModel eventModel) {
        eventModel.getSummaryModel().verticalModel.parsedMatchTimes = new String[6];

        parserTeamMembers.startFeed(eventModel);
    }

    @Override
    public void endFeed(EventModel eventModel) {
        // The times parsed in this feed replace the displayed ones only here, and the summary list
        // becomes the single vertical model item.
        eventModel.getSummaryModel().verticalModel.matchTimes = eventModel.getSummaryModel().verticalModel.parsedMatchTimes;

        // simulate vertical
        ArrayList<TabFragment.TabListableInterface> dataList = new ArrayList<>();
        dataList.add(eventModel.getSummaryModel().verticalModel);
        eventModel.getSummaryModel().dataList = dataList;

        parserTeamMembers.endFeed(eventModel);
    }
}
