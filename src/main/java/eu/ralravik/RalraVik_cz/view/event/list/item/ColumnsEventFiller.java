/*
 * Fills a columns-style event row. It first hands the shared no-duel fields to the injected
 * filler, then writes each column named in the types array from indexed event data. Each column is
 * coloured by live state, stage value and highlighter, and any spare column views are hidden. The
 * types array pairs index by index with the holder's columns, fixing both the data and the width
 * of column i. The helpers format bold, time, gap and shooting text, and getColor swaps any
 * requested colour for gray when the stage value at index 8 parses to a number other than -1 or
 * 280.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import eu.ralravik.RalraVik_cz.Highlighter;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.DataType;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.data.event.RaceResults;
import eu.ralravik.RalraVik_cz.view.CustomFont;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.NumberUtils;

/**
 * class to fill columns list (eventlist etc...)
 * fills information to holder on the base on ColumnEventType
 *
 */
@SuppressWarnings("PMD")
class ColumnsEventFiller implements ViewHolderFiller<ColumnsEventHolder, ColumnsEventModel> {
    private final ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> noDuelEventFiller;
    /**
     * Column layouts in display order. Entry i drives columns[i], so this array must not be longer
     * than the holder's column array, or columns[i] is indexed out of range.
     */
    private ColumnsEventType[] types;

    ColumnsEventFiller(ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> noDuelEventFiller, ColumnsEventType[] types) {
        this.noDuelEventFiller = noDuelEventFiller;
        this.types = types;
    }

    public void fillHolder(Context context, ColumnsEventHolder holder, ColumnsEventModel model) {
        NoDuelEventModel noDuelEventViewModel = model.getNoDuelEventModel();
        EventModel event = noDuelEventViewModel.getEventModel();

        // The shared no-duel fields are filled first, so the text and colours set below win on any
        // view that both steps touch.
        noDuelEventFiller.fillHolder(context, holder, noDuelEventViewModel);

        // name
        holder.playerName.setText(event.homeName);

        // evaluate current score
        boolean currentScoreLive;
        // The score counts as live only for a live-stage event whose index 8 value makes
        // parseIntSafe return -1, either as its fallback or as a literal -1. For example, "280"
        // gives not live.
        if(event.stageType == EventStageType.live.getId()) {
            int startTimeInt = NumberUtils.parseIntSafe(event.data.getData(8), -1);
            currentScoreLive = startTimeInt == -1;
        } else {
            currentScoreLive = false;
        }

        // Only the last column gets textColorDefault: red while live, near-black otherwise, and
        // gray from getColor for other stage values. Earlier columns get plain gray unless a
        // POINTS_BY_RIDES column changes it.
        int textColorDefault = getColor(context, event, currentScoreLive ? R.color.red_text_labels : R.color.black_like);
        int textColorDefaultDisabled = ContextCompat.getColor(context, R.color.gray);
        int textColorBoldDefault = getColor(context, event, R.color.black_like);

        // style
        holder.playerRank.setTextColor(textColorBoldDefault);
        holder.playerName.setTextColor(textColorBoldDefault);

        DataType data = event.data;
        TextViewCustomFont[] columns = holder.getColumns();

        boolean selected = false;
        // Highlighting needs both a content view to mark as selected and a highlighter on the
        // event. Without either, every column keeps its default colour and the row's selected
        // state is left as it was.
        boolean highlighterEnabled = holder.contentView != null && event.highlighter != null;

        // columns
        ColumnsEventType columnType;
        Highlighter.Type highlighterType;
        int columnColor;
        int columnLength = columns.length, typesLength = types.length;
        // The loop runs over types, not columns. A null column view skips all work for that index,
        // including colour, width and visibility.
        for(int i = 0; i < typesLength; ++i) {
            if(columns[i] == null) continue;
            columnType =  types[i];
            // Reset for each column, so a type with no case here stays COLUMNS_NONE and is never
            // highlighted.
            highlighterType = Highlighter.Type.COLUMNS_NONE;
            switch (columnType) {
                case POINTS:
                    fillColumnTextBoldIfFirst(context, columns[i], data.getData(2), noDuelEventViewModel, model);
                    highlighterType = Highlighter.Type.COLUMNS_POINTS;
                    break;
                case RIDES:
                    fillColumnText(context, columns[i], data.getData(22));
                    highlighterType = Highlighter.Type.COLUMNS_POINTS;
                    break;
                // POINTS_BY_RIDES also changes the colour used for non-last columns, and that
                // change holds for this column and every later one. With types [RIDES,
                // POINTS_BY_RIDES, TIME_GAP], RIDES gets gray, POINTS_BY_RIDES gets near-black
                // (red while live), and TIME_GAP, being last, uses textColorDefault.
                case POINTS_BY_RIDES:
                    fillColumnTextBold(context, columns[i], data.getData(2));
                    if (currentScoreLive) {
                        textColorDefaultDisabled = getColor(context, event, R.color.red_text_labels);
                    } else {
                        textColorDefaultDisabled = getColor(context, event, R.color.black_like);
                    }
                    highlighterType = Highlighter.Type.COLUMNS_POINTS;
                    break;
                case TIME_GAP:
                    // Read from index 20. Only a positive result makes a non-first row show a lap
                    // count instead of the total time.
                    int lapsInSeconds = NumberUtils.parseIntSafe(data.getData(20));
                    fillColumnTimeOrGap(context, columns[i], data.getData(5), data.getData(6), lapsInSeconds, noDuelEventViewModel, model, currentScoreLive);
                    highlighterType = Highlighter.Type.COLUMNS_TIME_GAP;
                    break;
                case TIME_GAP_TIME:
                    fillColumnTimeOrGapOrTime(context, columns[i], data.getData(5), data.getData(6), noDuelEventViewModel, model);
                    highlighterType = Highlighter.Type.COLUMNS_TIME_GAP;
                    break;
                case SHOOTING_BIATHLON:
                    String shot = getMissedShot(event);
                    fillColumnText(context, columns[i], shot);
                    highlighterType = Highlighter.Type.COLUMNS_SHOOTING;
                    break;
                case LENGTH_SKI_JUMP_1:
                    fillColumnText(context, columns[i], data.getData(3));
                    highlighterType = Highlighter.Type.COLUMNS_JUMP1;
                    break;
                case LENGTH_SKI_JUMP_2:
                    fillColumnText(context, columns[i], data.getData(4));
                    highlighterType = Highlighter.Type.COLUMNS_JUMP2;
                    break;
                case COUNT_SKI_JUMP:
                    fillColumnText(context, columns[i], data.getData(21));
                    highlighterType = Highlighter.Type.COLUMNS_JUMPS_COUNT;
                    break;
            }

            // A highlighted column takes highlighted_text and marks the row selected. Selected is
            // only ever set to true, so one highlighted column is enough.
            if (highlighterEnabled && highlighterType != Highlighter.Type.COLUMNS_NONE && event.highlighter.isHighlighted(highlighterType)) {
                columnColor = ContextCompat.getColor(context, R.color.highlighted_text);
                selected = true;
            } else {
                // Only index typesLength - 1 gets the live- and stage-dependent colour. With three
                // types, columns 0 and 1 use textColorDefaultDisabled and column 2 uses
                // textColorDefault.
                columnColor = i < typesLength - 1 ? textColorDefaultDisabled : textColorDefault;
            }
            columns[i].setTextColor(columnColor);
            // Width and visibility are set on every fill because the trailing loop below may have
            // hidden this view during an earlier fill with fewer types.
            columns[i].setWidth(types[i].getWidth());
            columns[i].setVisibility(View.VISIBLE);
        }

        if (highlighterEnabled) {
            holder.contentView.setSelected(selected);
        }
        // Reuses typesLength as the cursor to hide every column view past the configured types.
        // For example, 5 views and 3 types hide indices 3 and 4.
        for(;typesLength < columnLength; ++typesLength) {
            if(columns[typesLength] == null) continue;
            columns[typesLength].setVisibility(View.GONE);
        }
    }

    /**
     * The near-black set here does not last, because fillHolder sets this column's colour again
     * right after the switch.
     */
    private void fillColumnTextBold(Context context, TextViewCustomFont tv, final String text) {
        tv.setText(text);
        tv.setTextColor(context.getResources().getColor(R.color.black_like));
        tv.setFontWeight(CustomFont.FontWeight.bold);
    }

    /**
     * Resets to regular weight and the list score style, so a view that showed bold text before
     * does not keep it.
     */
    private void fillColumnText(Context context, TextViewCustomFont tv, final String text) {
        tv.setFontWeight(CustomFont.FontWeight.regular);
        tv.setTextAppearance(context, R.style.event_list_eventScoreNoDuel);
        tv.setText(text);
    }

    /**
     * Bold is applied after fillColumnText, so the regular weight set there is overridden only for
     * the leading row.
     */
    private void fillColumnTextBoldIfFirst(Context context, TextViewCustomFont tv, final String text, NoDuelEventModel noDuelEventViewModel, ColumnsEventModel model) {
        fillColumnText(context, tv, text);
        if(isFirst(noDuelEventViewModel, model)) {
            tv.setFontWeight(CustomFont.FontWeight.bold);
        }
    }

    /**
     * The leading row shows its own time in bold, or, when that time is empty and the score is
     * live, the race distance plus the translated km label. Other rows show "+N" plus the
     * translated lap label when lapsInSeconds is positive (2 gives "+2 " and the label). Otherwise
     * they show totalTime, with null or empty shown as "".
     */
    private void fillColumnTimeOrGap(Context context, TextViewCustomFont tv, final String time, final String totalTime, final int lapsInSeconds, NoDuelEventModel noDuelEventViewModel, ColumnsEventModel model, boolean currentScoreLive) {
        if(isFirst(noDuelEventViewModel, model)) {
            String timeForCompare = time;
            // distance instead of time. Makes only for currentScoreLive
            if ((time == null || time.isEmpty()) && currentScoreLive) {
                RaceResults raceResults = noDuelEventViewModel.getEventModel().raceResults;
                // The distance is used only when it is neither null nor empty; otherwise the empty
                // time is passed on unchanged.
                if (raceResults != null && raceResults.getDistance() != null) {
                    String distanceString = raceResults.getDistance();
                    if (distanceString != null && !distanceString.isEmpty()) {
                        timeForCompare = raceResults.getDistance() + " " + Translate.get("TRANS_CYCLING_KM");
                    }
                }
            }
            // isFirst is already true on this branch, so the helper always ends with bold text.
            fillColumnTextBoldIfFirst(context, tv, timeForCompare, noDuelEventViewModel, model);
        } else if(lapsInSeconds > 0) {
            fillColumnText(context, tv, "+" + lapsInSeconds + " " + Translate.get("TRANS_WINTER_SPORTS_LAP_SHORT"));
        } else {
            if (totalTime == null || totalTime.isEmpty()) {
                fillColumnText(context, tv, "");
            } else {
                fillColumnText(context, tv, totalTime);
            }
        }
    }

    /**
     * Leading rows show time in bold. Other rows show totalTime ("" when missing) when index 18
     * equals "3" and index 8 does not parse to 280; in every other case they show time as given.
     */
    private void fillColumnTimeOrGapOrTime(Context context, TextViewCustomFont tv, final String time, final String totalTime, NoDuelEventModel noDuelEventViewModel, ColumnsEventModel model) {
        if(isFirst(noDuelEventViewModel, model)) {
            fillColumnTextBoldIfFirst(context, tv, time, noDuelEventViewModel, model);
        } else {
            String eventTypeId = noDuelEventViewModel.getEventModel().data.getData(18);
            int stageType = NumberUtils.parseIntSafe(noDuelEventViewModel.getEventModel().data.getData(8), -1);
            if(eventTypeId != null && eventTypeId.equals("3") && stageType != 280) {
                if (totalTime == null || totalTime.isEmpty()) {
                    fillColumnText(context, tv, "");
                } else {
                    fillColumnText(context, tv, totalTime);
                }
            } else {
                fillColumnText(context, tv, time);
            }
        }
    }

    /**
     * A stage value at index 8 that parses to any number other than -1 or 280 forces gray,
     * whatever colour was asked for. A value of 280, or one that yields the -1 fallback, returns
     * the requested colour.
     */
    protected int getColor(Context context, EventModel event, int textColor) {
        int resultColor;
        String stageTypeString = event.data.getData(8);
        int stageType = NumberUtils.parseIntSafe(stageTypeString, -1);
        if(stageType != -1 && stageType != 280) {
            resultColor = ContextCompat.getColor(context, R.color.gray);
        } else {
            resultColor = ContextCompat.getColor(context, textColor);
        }
        return resultColor;
    }

    /**
     * Both conditions are needed: the transformer's list-position flag and an index 1 value equal
     * to "1". A null value counts as not first.
     */
    protected boolean isFirst(NoDuelEventModel noDuelEventViewModel, ColumnsEventModel model) {
        String target = noDuelEventViewModel.getEventModel().data.getData(1);
        return model.isFirst() && target != null && target.equals("1");
    }

    /**
     * Joins the index 9 and index 10 values with "+", so "2" and "1" give "2+1". When index 9 is
     * null or empty, the index 10 value is returned as is and may itself be null.
     */
    private String getMissedShot(EventModel event) {
        // strelba
        String missedShotData = event.data.getData(9);
        // navic
        String extraMissedShotData = event.data.getData(10);

        String fullText = missedShotData;
        if(missedShotData == null || missedShotData.isEmpty()) {
            fullText = extraMissedShotData;
        } else {
            if(extraMissedShotData != null && !extraMissedShotData.isEmpty()) {
                fullText = fullText + "+" + extraMissedShotData;
            }
        }
        return fullText;
    }
}
