/*
 * Parses stage rows of an event summary into a ColumnsStageListModel and turns the result into the
 * summary tab's list. Recognised keys write into the stage created by the latest stage-name value.
 * Unrecognised keys, every row boundary and the feed boundaries go to the team-members parser
 * given to the constructor, so both parsers see the same feed. startFeed must run first because it
 * creates the model, and endFeed stores the model and the built list on the event's summary model
 * and then clears the model.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.ColumnsStageListModel;
import eu.ralravik.RalraVik_cz.data.event.summary.ColumnsStageModel;
import eu.ralravik.RalraVik_cz.data.event.summary.ColumnsStageModelImpl;
import eu.ralravik.RalraVik_cz.data.event.summary.EventSummaryModel;
import eu.ralravik.RalraVik_cz.sportList.dependency.EventDetailLayoutType;
import eu.ralravik.RalraVik_cz.sportList.dependency.convertViewManager.event.detail.SummaryTabConvertViewManager;
import eu.ralravik.RalraVik_cz.view.border.BorderFactory;
import eu.ralravik.RalraVik_cz.view.event.detail.TabFragmentListableWrapper;
import eu.ralravik.RalraVik_cz.view.event.detail.header.noduel.ColumnsDetailHeaderModel;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class ColumnsParser implements Parser<EventModel> {

    /**
     * Holds the stages of the current feed and is null outside startFeed..endFeed, which makes a
     * repeated endFeed do nothing.
     */
    public ColumnsStageListModel model;
    /**
     * The stage that stage-scoped keys write to; it is replaced on each stage-name value.
     */
    private ColumnsStageModelImpl stage;
    /**
     * Data type id waiting for its value, or -1 when none is pending.
     */
    private int dataTypeId;
    private final SummaryTabConvertViewManager summaryConvertViewManager;
    private Parser<EventModel> parserTeamMembers;
    EventDetailLayoutType eventDetailLayoutType;

    public ColumnsParser(SummaryTabConvertViewManager summaryConvertViewManager,
            EventDetailLayoutType eventDetailLayoutType, Parser<EventModel> parserTeamMembers) {
        this.summaryConvertViewManager = summaryConvertViewManager;
        this.eventDetailLayoutType = eventDetailLayoutType;
        this.parserTeamMembers = parserTeamMembers;
    }

    @Override
    public void startFeed(EventModel eventModel) {
        dataTypeId = -1;
        model = new ColumnsStageListModel();
        parserTeamMembers.startFeed(eventModel);
    }

    @Override
    public void endFeed(EventModel eventModel) {
        // A second endFeed, or one without startFeed, neither overwrites the summary nor forwards
        // to the team-members parser.
        if (model != null) {
            EventSummaryModel summaryModel = eventModel.getSummaryModel();
            summaryModel.columnsStageListModel = model;
            summaryModel.dataList = getDataList();
            model = null;
            parserTeamMembers.endFeed(eventModel);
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
        List<ColumnsStageModel> stages = model.getStages();

        ArrayList<TabFragment.TabListableInterface> dataList = new ArrayList<TabFragment.TabListableInterface>();

        boolean firstAdded = true; // to not add border before first element

        if (!stages.isEmpty() && eventDetailLayoutType != null) {
            boolean isTennis = false;
            for (ColumnsStageModel stage : stages) {
                // Each stage gets its layout from its own type and national flag; stages with no
                // layout, or that fail isValidStage, are left out.
                EventDetailLayoutType.LayoutType stageLayout = eventDetailLayoutType.getStageLayout(
                        stage.getStageType(), stage.isNational());
                if (stageLayout != null && isValidStage(stage)) {
                    // A border goes between shown stages, so three shown stages give stage,
                    // border, stage, border, stage.
                    if (!firstAdded) {
                        dataList.add(BorderFactory.makeTabListableInterface());
                    }

                    dataList.add(new TabFragmentListableWrapper<ColumnsStageModel>(stage,
                            summaryConvertViewManager.getRaceConvertViewManager(stageLayout)));
                    // After the loop this holds the national flag of the last shown stage, which
                    // picks the header layout.
                    isTennis = stage.isNational();
                    firstAdded = false;
                }
            }

            if (!dataList.isEmpty()) {
                EventDetailLayoutType.LayoutType defLayout = eventDetailLayoutType.getStageLayout(
                        EventDetailLayoutType.StageType.STAGE_DEFAULT, isTennis);
                if (defLayout != null) {
                    // The header goes in at index 0 only when at least one stage is shown and the
                    // default stage type has a layout, so an empty list never gets a header.
                    dataList.add(0,
                            new TabFragmentListableWrapper<ColumnsDetailHeaderModel>(
                                    new ColumnsDetailHeaderModel(defLayout.getTextsHeader(),
                                            defLayout.getColumnsDetailTypes()),
                                    summaryConvertViewManager.getRaceHeaderConvertViewManager()));
                }
            }

        }
        return dataList;
    }

    /**
     * Decides if given stage should be put into dataList to display.
     */
    private boolean isValidStage(ColumnsStageModel stage) {
        EventDetailLayoutType.StageType stageType = stage.getStageType();
        // Undefined stages, main stages, cancelled stages and stages without filled data are not
        // listed.
        return stageType != EventDetailLayoutType.StageType.STAGE__NOT_DEFINED &&
                stageType != EventDetailLayoutType.StageType.STAGE_MAIN &&
                !stage.isCanceled() && stage.isStageFilled();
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
    public void parse(EventModel eventModel, String ident, String data) {
        ParsedKeys key = ParsedKeys.getByIdent(ident);
        // Idents this parser does not know are passed on unchanged to the team-members parser.
        if (key == null) {
            parserTeamMembers.parse(eventModel, ident, data);
        } else
            switch (key) {
                case RACE_STAGE_NAME:
                    try {
                        // Starts a new stage; the keys after it in the feed write to this stage
                        // until the next stage name.
                        stage = new ColumnsStageModelImpl();
                    } catch (Exception e) {
                    }
                    model.addStage(stage);
                    stage.setStageName(data);
                    stage.setEventModel(eventModel);
                    break;
                case RACE_STAGE_IS_MAIN:
                    EventDetailLayoutType.StageType stageType;
                    // An empty value maps to STAGE_EMPTY; any other value is parsed as an integer
                    // id and looked up in StageType.
                    if (data.isEmpty()) {
                        stageType = EventDetailLayoutType.StageType.STAGE_EMPTY;
                    } else {
                        stageType =
                                EventDetailLayoutType.StageType.getById(NumberUtils.parseIntSafe(data));
                    }
                    stage.setStageType(stageType);
                    // The layout uses the event's national flag; with no layout type configured it
                    // is left unset.
                    if (eventDetailLayoutType != null) {
                        stage.setLayoutType(
                                eventDetailLayoutType.getStageLayout(stageType, eventModel.isNationalEvent));
                    }
                    if (stageType == EventDetailLayoutType.StageType.STAGE_MAIN) {
                        model.setMainStage(stage);
                    }
                    break;
                case STAGE_STATUS:
                    // The stage counts as live only when the value is exactly "2".
                    stage.setIsLive(data.equals("2"));
                    break;
                case RACE_STAGE_IS_CANCELED:
                    // The value is not read; the key's presence alone marks the stage cancelled.
                    stage.setCanceled(true);
                    break;
                case DATA_TYPE_ID:
                    dataTypeId = NumberUtils.parseIntSafe(data);
                    break;
                case DATA_TYPE_VALUE:
                    // A value pairs with the id before it: id "5" then value "x" stores data 5 =
                    // "x". Because the id is reset afterwards, a second value without a new id is
                    // dropped.
                    if (dataTypeId != -1) {
                        stage.setData(dataTypeId, data);
                    }
                    dataTypeId = -1;
                    break;
            }
    }
}
