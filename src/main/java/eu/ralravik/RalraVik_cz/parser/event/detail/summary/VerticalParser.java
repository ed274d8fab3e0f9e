/*
 * Builds the vertical summary list one row at a time. Within a row, stage keys fill a Stage and
 * incident keys fill an Incident or its current sub-incident. endRow then appends the finished
 * item with thin borders to parsedDataList and clears the per-row state. startFeed creates the
 * list and endFeed publishes it as dataList. The final score and best-of-frames keys are written
 * directly to the EventModel.
 */
package eu.ralravik.RalraVik_cz.parser.event.detail.summary;

import eu.ralravik.RalraVik_cz.data.EventIncidentType;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.event.summary.EventSummaryModel;
import eu.ralravik.RalraVik_cz.data.event.summary.Incident;
import eu.ralravik.RalraVik_cz.data.event.summary.Stage;
import eu.ralravik.RalraVik_cz.view.border.BorderFactory;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.parser.Parser;
import eu.ralravik.javalib.utils.NumberUtils;

import java.util.ArrayList;

/**
 * Vertical parser.
 */
public final class VerticalParser implements Parser<EventModel> {

    /**
     * No parameter constructor.
     */
    public VerticalParser() {
    }

    @Override
    public void startRow(EventModel eventModel) {
        // do nothing yet
    }

    /**
     * Created lazily, so the first stage key of a row starts a new stage; endRow resets the field
     * to null.
     */
    private static Stage getStageOrNew(EventSummaryModel eventSummaryModel) {
        if (eventSummaryModel.parsedStage == null) {
            eventSummaryModel.parsedStage = new Stage();
        }
        return eventSummaryModel.parsedStage;
    }

    /**
     * After a sub-incident has been started, every incident key in the row fills the sub-incident
     * instead of the main incident.
     */
    private static Incident getIncidentOrNew(EventSummaryModel eventSummaryModel) {
        Incident result;
        if (eventSummaryModel.parsedSubIncident != null) {
            result = eventSummaryModel.parsedSubIncident;
        } else {
            if (eventSummaryModel.parsedIncident == null) {
                eventSummaryModel.parsedIncident = new Incident();
            }
            result = eventSummaryModel.parsedIncident;
        }
        return result;
    }

    @Override
    public void startFeed(EventModel eventModel) {
        eventModel.getSummaryModel().parsedDataList = new ArrayList<>();
    }

    @Override
    public void endFeed(EventModel eventModel) {
        eventModel.getSummaryModel().dataList = eventModel.getSummaryModel().parsedDataList;
    }

    @Override
    public void endRow(EventModel eventModel) {
        EventSummaryModel eventSummaryModel = eventModel.getSummaryModel();
        ArrayList<TabFragment.TabListableInterface> dataList = eventSummaryModel.parsedDataList;

        // A stage takes precedence: if a row filled both a stage and an incident, only the stage
        // is added and the incident is discarded by the reset below. A thin border goes before the
        // stage unless the list is empty or ends in a ROW_DELIMITER, and one always goes after it.
        if (eventSummaryModel.parsedStage != null) {
            eventSummaryModel.parsedStage.sportId = eventModel.sportId;

            if (!dataList.isEmpty()) {
                TabFragment.TabListableInterface.ViewType viewType = dataList.get(dataList.size() - 1).getViewType();
                if (viewType != TabFragment.TabListableInterface.ViewType.ROW_DELIMITER) {
                    dataList.add(BorderFactory.makeTabListableInterfaceThin());
                }
            }

            dataList.add(eventSummaryModel.parsedStage);
            dataList.add(BorderFactory.makeTabListableInterfaceThin());
        } else if (eventSummaryModel.parsedIncident != null &&
                EventIncidentType.validateSummaryIncident(eventSummaryModel.parsedIncident.type)) {
            // An incident is added only if its type passes validateSummaryIncident, and a border
            // is inserted before it only when the previous item is a Stage.
            eventSummaryModel.parsedIncident.sportId = eventModel.sportId;

            if (!dataList.isEmpty()) {
                TabFragment.TabListableInterface lastTabListableInterface = dataList.get(dataList.size() - 1);
                if (lastTabListableInterface instanceof Stage) {
                    dataList.add(BorderFactory.makeTabListableInterfaceThin());
                }
            }

            dataList.add(eventSummaryModel.parsedIncident);
        }

        // The reset runs for every row, so a rejected incident or sub-incident is dropped, not
        // carried into the next row.
        eventSummaryModel.parsedStage = null;
        eventSummaryModel.parsedIncident = null;
        eventSummaryModel.parsedSubIncident = null;
    }

    @Override
    public EventModel getParsedModel() {
        return null;
    }

    @Override
    public void parse(EventModel eventModel, String key, String value) {
        ParsedKeys pk = ParsedKeys.getByIdent(key);
        if (pk == null) {
            return;
        } else switch (pk) {
            case STAGE_NAME:
                getStageOrNew(eventModel.getSummaryModel()).name = value;
                break;
            case RESULT_HOME:
                getStageOrNew(eventModel.getSummaryModel()).resultHome = value;
                break;
            case RESULT_AWAY:
                getStageOrNew(eventModel.getSummaryModel()).resultAway = value;
                break;
            case TIME:
                getIncidentOrNew(eventModel.getSummaryModel()).time = value;
                break;
            case TIME_SEC:
                getIncidentOrNew(eventModel.getSummaryModel()).timeSec = value;
                break;
            case SIDE:
                getIncidentOrNew(eventModel.getSummaryModel()).side = NumberUtils.parseIntSafe(value);
                break;
            case PARTICIPANT_NAME:
                // A null name is stored as an empty string.
                getIncidentOrNew(eventModel.getSummaryModel()).participantName = value == null ? "" : value;
                break;
            case ADDED_TIME:
                getIncidentOrNew(eventModel.getSummaryModel()).addedTime = value;
                break;
            case INCIDENT_TYPE:
                // a second type within one row starts a sub-incident
                if (eventModel.getSummaryModel().parsedIncident != null
                        && eventModel.getSummaryModel().parsedIncident.type != 0) {
                    eventModel.getSummaryModel().parsedSubIncident = new Incident();
                    eventModel.getSummaryModel().parsedIncident.addSubIncident(eventModel.getSummaryModel().parsedSubIncident);
                }
                // Trace: the first type key in a row creates parsedIncident and sets its type; a
                // second key finds a nonzero type, attaches a new sub-incident, and this call then
                // sets the type on the sub-incident. A parsed type of 0 never starts a
                // sub-incident.
                getIncidentOrNew(eventModel.getSummaryModel()).type = NumberUtils.parseIntSafe(value);
                break;
            case INCIDENT_SUBTYPE:
                getIncidentOrNew(eventModel.getSummaryModel()).subType = NumberUtils.parseIntSafe(value);
                break;
            case INCIDENT_SUBNAME:
                getIncidentOrNew(eventModel.getSummaryModel()).subName = value;
                break;
            case INCIDENT_NAME:
                getIncidentOrNew(eventModel.getSummaryModel()).name = value;
                break;
            case FINAL_SCORE:
                eventModel.finalScore = value;
                break;
            case BEST_OF_FRAMES:
                eventModel.bestOfFrames = value;
                break;
            default:
                break;
        }
    }

}
