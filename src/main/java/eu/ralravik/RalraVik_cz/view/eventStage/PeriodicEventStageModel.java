/*
 * Holds one event and derives its stage label from it. setData resolves the stage name and a
 * format holder once, from the event's sport. getStageText builds the string from these on every
 * call, and replaces a [time] marker with the elapsed stage time at the current server time.
 * isRunning tells callers whether repeated reads can give different text. Before setData,
 * getStageText returns empty text.
 */
package eu.ralravik.RalraVik_cz.view.eventStage;

import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.event.formatter.stageTime.Formatter;
import eu.ralravik.RalraVik_cz.sportList.FormatHolder;
import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.RalraVik_cz.view.periodicView.PeriodicViewModel;

/**
 * Stage text of an event ("2nd Half - 67'"), computed again on each read so a running clock
 * moves on.
 */
public class PeriodicEventStageModel implements PeriodicViewModel {
    private EventModel model;
    private Formatter formatter;
    private FormatHolder formatHolder;
    private String stageName;

    /**
     * multiLine puts the minute under the stage name (detail header) instead of beside it (list).
     */
    public void setData(EventModel model, Formatter formatter, boolean multiLine) {
        this.model = model;
        this.formatter = formatter;
        EventStage stage = EventStage.getById(model.stage);
        // An unknown stage id or a missing sport gives an empty name rather than null, so the
        // later String.format gets an empty string.
        stageName = stage == null || model.sport == null ? "" : model.sport.eventStageGetNameEventList(stage);
        // Without a sport there is no format holder, and getStageText falls back to the bare stage
        // name.
        formatHolder = model.sport == null ? null
                : model.sport.getLayoutHelper().getEventStageFormatHolder(model, multiLine, stage, stageName, false);
    }

    @Override
    public Object getTag() {
        // The tag is the event id, or null before setData.
        return model == null ? null : model.id;
    }

    /**
     * Whether the text changes with time and needs refilling.
     */
    public boolean isRunning() {
        return formatHolder != null && formatHolder.runUpdater && model.isLive();
    }

    public String getStageText() {
        if (model == null) {
            return "";
        }
        if (formatHolder == null) {
            return stageName;
        }
        // A fixed stage text from the format holder takes precedence over any format.
        if (formatHolder.stageText != null) {
            return formatHolder.stageText;
        }
        // A null format means the bare name, and a format without %s is used as it is; e.g. the
        // format "%s - [time]" with the name "2nd Half" gives "2nd Half - [time]", and the marker
        // is filled in next.
        String format = formatHolder.format == null ? "%s" : formatHolder.format;
        String text = format.contains("%s") ? String.format(format, stageName) : format;
        if (text.contains("[time]")) {
            // Server time in whole seconds, truncated. The sport's stage-time config is set on the
            // formatter's config object before that same object is passed to format.
            int now = (int) (ServerTimeCalendar.currentTimeMillis() / 1000);
            formatter.getConfig().setSportStageTimeConfig(model.sport.getStageTime(false));
            text = text.replace("[time]", formatter.format(now, model.stageStartTime, model.stage, formatter.getConfig()));
        }
        return text;
    }
}
