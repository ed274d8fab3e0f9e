/*
 * Parses cycling race rows of an event summary into a RaceModel of stages and jerseys, then builds
 * the summary tab's stage list and jersey list from it. A stage-name value creates a stage that
 * later keys write to. Jersey names and types are collected per row and paired when the row ends.
 * startFeed must come first because it creates the model, and endFeed stores the model and both
 * lists on the event's summary model before clearing the parser's state.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.EventSummaryModel;
import eu.ralravik.RalraVik_cz.data.event.summary.JerseyModel;
import eu.ralravik.RalraVik_cz.data.event.summary.JerseyModelImpl;
import eu.ralravik.RalraVik_cz.data.event.summary.RaceModel;
import eu.ralravik.RalraVik_cz.data.event.summary.RaceStageModel;
import eu.ralravik.RalraVik_cz.data.event.summary.RaceStageModelImpl;
import eu.ralravik.RalraVik_cz.view.border.BorderFactory;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;
import eu.ralravik.RalraVik_cz.view.event.summary.JerseyViewModel;
import eu.ralravik.RalraVik_cz.view.event.summary.JerseyViewModelImpl;
import eu.ralravik.RalraVik_cz.view.event.summary.RaceStageHeader;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.RalraVik_cz.view.util.ConvertViewManager;
import eu.ralravik.javalib.parser.Parser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class CyclingParser implements Parser<EventModel> {

    /**
     * Null outside startFeed..endFeed; endFeed does nothing while it is null.
     */
    public RaceModel model;
    private RaceStageModelImpl stage;

    /**
     * Jersey types and names of the current row, kept in feed order so that the item at index i of
     * one list matches index i of the other.
     */
    private List<String> jerseyTypes = new ArrayList<String>();
    private List<String> jerseyNames = new ArrayList<String>();
    private final ConvertViewManager<RaceStageModel> raceStageConvertViewManager;
    private final ConvertViewManager<JerseyViewModel> jerseyConvertViewManager;

    public CyclingParser(
            ConvertViewManager<RaceStageModel> raceStageConvertViewManager,
            ConvertViewManager<JerseyViewModel> jerseyConvertViewManager) {
        this.raceStageConvertViewManager = raceStageConvertViewManager;
        this.jerseyConvertViewManager = jerseyConvertViewManager;
    }

    @Override
    public void startFeed(EventModel eventModel) {
        model = new RaceModel();
        jerseyNames.clear();
        jerseyTypes.clear();
    }

    @Override
    public void endFeed(EventModel eventModel) {
        if (model != null) {
            EventSummaryModel summaryModel = eventModel.getSummaryModel();
            summaryModel.cyclingModel = model;
            // Both lists are built before the model is cleared below, because they read from it.
            summaryModel.dataList = getDataList();
            summaryModel.jerseyList = getJerseyList();
            model = null;
            jerseyNames.clear();
            jerseyTypes.clear();
        }
    }

    @Override
    public EventModel getParsedModel() {
        return null; //Not implemented
    }

    /**
     * Transform parsed stages to list data for the summary tab.
     */
    private ArrayList<TabFragment.TabListableInterface> getDataList() {
        List<RaceStageModel> stages = model.getStages();

        ArrayList<TabFragment.TabListableInterface> dataList = new ArrayList<TabFragment.TabListableInterface>();

        boolean firstAdded = true; // to not add border before first element

        if (!stages.isEmpty()) {
            // The header is added whenever there are stages, even if none of them passes
            // isValidStage.
            dataList.add(new RaceStageHeader());
            for (RaceStageModel stage : stages) {
                if (isValidStage(stage)) {
                    if (firstAdded == false) {
                        dataList.add(BorderFactory.makeTabListableInterface());
                    } else {
                        firstAdded = false;
                    }

                    dataList.add(
                            new TabFragmentListableWrapper<RaceStageModel>(stage, raceStageConvertViewManager));
                }
            }
        }
        return dataList;
    }

    /**
     * Transforms jerseys to list data for the summary tab.
     *
     * @return Model containing jerseys
     */
    private ArrayList<TabFragment.TabListableInterface> getJerseyList() {
        ArrayList<TabFragment.TabListableInterface> dataList = new ArrayList<TabFragment.TabListableInterface>();

        Set<JerseyModel> jerseySet = model.getJerseySet();
        int jerseysCount = jerseySet.size();
        int i = 0;
        // i counts the jerseys already added, so the first flag is true only for the first jersey
        // and the pre-incremented check marks the last. With three jerseys the flags are first,
        // neither, last, and a single jersey is both first and last.
        for (JerseyModel jersey : jerseySet) {
            dataList.add(new TabFragmentListableWrapper<JerseyViewModel>(
                    new JerseyViewModelImpl(jersey, i == 0, jerseysCount == ++i),
                    jerseyConvertViewManager));
        }

        return dataList;
    }

    /**
     * Decides if given stage should be put into dataList to display.
     */
    private boolean isValidStage(RaceStageModel stage) {
        // Main stages and cancelled stages are skipped, and so is any stage with no rank, time gap
        // or overall time.
        return !stage.isMain() && !stage.isCanceled() &&
                isStageFilled(stage);
    }

    private boolean isStageFilled(RaceStageModel stage) {
        return isFilled(stage.getRank()) || isFilled(stage.getTimeGap()) ||
                isFilled(stage.getTimeOverall());
    }

    /**
     * @param string String to be checked
     * @return true if given string is not empty and is not null.
     */
    private boolean isFilled(String string) {
        return string != null && !string.isEmpty();
    }

    @Override
    public void startRow(EventModel eventModel) {
        // Clearing at each row start keeps one row's jerseys from being paired with another row's.
        jerseyNames.clear();
        jerseyTypes.clear();
    }

    @Override
    public void endRow(EventModel eventModel) {
        // Pairing waits for the row end because the name and type keys each append on their own
        // and can arrive in either order within the row.
        addJerseyToModelAndStage();
    }

    private void addJerseyToModelAndStage() {
        for (int i = 0; i < jerseyTypes.size(); i++) {
            // Types that Jersey.getByName does not recognise are skipped together with the name at
            // the same index.
            Jersey jerseyType = Jersey.getByName(jerseyTypes.get(i));
            if (jerseyType != null) {
                // The type at index i pairs with the name at index i, and each resulting jersey
                // type is also recorded on the current stage.
                JerseyModelImpl jersey = new JerseyModelImpl(jerseyType, jerseyNames.get(i));
                model.addJersey(jersey);
                stage.addJerseyType(jerseyType);
            }
        }
    }

    @Override
    public void parse(EventModel eventModel, String ident, String data) {
        ParsedKeys key = ParsedKeys.getByIdent(ident);
        if (key != null) {
            switch (key) {
                case RACE_STAGE_NAME:
                    // Starts a new stage tied to the event; the following stage keys write to it
                    // until the next stage name.
                    stage = new RaceStageModelImpl(eventModel);
                    model.addStage(stage);
                    stage.setStageName(data);
                    break;
                case RACE_STAGE_TIME_OVERALL:
                    stage.setTimeOverall(data);
                    break;
                case RACE_STAGE_TIME_GAP:
                    stage.setTimeGap(data);
                    break;
                case RACE_STAGE_IS_MAIN:
                    // Only "1" marks the main stage; any other value leaves the stage as it was.
                    if (data.equals("1")) {
                        stage.setIsMain(true);
                        model.setMainStage(stage);
                    }
                    break;
                case RACE_STAGE_IS_LIVE:
                    // Live is true only for the value "1".
                    stage.setIsLive(data.equals("1"));
                    break;
                case RACE_STAGE_RANK:
                    stage.setRank(data);
                    break;
                case RACE_STAGE_JERSEY_NAME:
                    // Values are pipe-separated and each part is appended, so "x|y" adds two
                    // names.
                    Collections.addAll(jerseyNames, data.split("\\|"));
                    break;
                case RACE_STAGE_JERSEY_TYPE:
                    Collections.addAll(jerseyTypes, data.split("\\|"));
                    break;
                case RACE_STATUS_SHORT_NAME:
                    stage.setStatusShortName(data);
                    break;
                case RACE_STAGE_IS_CANCELED:
                    // The value is not read; the key's presence alone marks the stage cancelled.
                    stage.setCanceled(true);
                    break;
            }
        }
    }
}
