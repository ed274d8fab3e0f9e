/*
 * Fills one stage row: the stage name, a rank cell, and a set of value columns whose content is
 * chosen by the ColumnsDetailType at the same index in the array given to the constructor.
 * fillHolder first works out a status number from keys 8 and 19 of the model. That number decides
 * whether the rank cell shows the status text, and it is passed to the time and gap fillers, which
 * stay blank unless it is -1 or 280. Text colors come from getColor. Holder columns beyond the
 * types array are hidden.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.summary.ColumnsStageModel;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.utils.NumberUtils;

public class ColumnsDetailFiller implements ViewHolderFiller<ColumnsDetailHolder, ColumnsStageModel> {

    /*
    HOW THIS WORKS
    columns types defined in array @ColumnsDetailType
    = helps to show data in correct column

    NOTES
    columns without a type are hidden
     */

    private ColumnsDetailType[] types;

    /**
     * The types array is kept as given; its length decides how many holder columns are filled and
     * where hiding starts.
     */
    public ColumnsDetailFiller(ColumnsDetailType[] types) {
        this.types = types;
    }

    @Override
    public void fillHolder(final Context context, final ColumnsDetailHolder holder, final ColumnsStageModel eventModel) {

        holder.getStageName().setText(eventModel.getStageName());

        // handle for rank
        String stageStatusTextValue = eventModel.getData(19);
        // -1 is passed as the fallback for key 8, and -1 is treated below as "no status", which
        // lets the time and gap columns show values.
        int stageStatusStage = NumberUtils.parseIntSafe(eventModel.getData(8), -1);
        // Example: key 8 is missing and key 19 holds some text, so status becomes 0. The rank
        // shows that text, and the time and gap columns are cleared because 0 is neither -1 nor
        // 280.
        if (stageStatusStage == -1 && stageStatusTextValue != null && !stageStatusTextValue.isEmpty()) {
            stageStatusStage = 0; // if text set, then should be same as type, so 0 means its from set
        }

        // Status text takes the rank cell unless the status is 280; with 280, or with no text, the
        // rank comes from key 1 instead.
        if (stageStatusTextValue != null && !stageStatusTextValue.isEmpty() && stageStatusStage != 280) {
            holder.getRank().setText(stageStatusTextValue);
        } else {
            String rank = eventModel.getData(1);
            // A null rank leaves the view's previous text in place and an empty one clears it.
            // Otherwise key 1 is inserted into rank_format, so "3" is passed as the format
            // argument.
            if (rank != null) {
                if(rank.isEmpty()) {
                    holder.getRank().setText("");
                } else {
                    Resources res = context.getResources();
                    holder.getRank().setText(res.getString(R.string.rank_format, rank));
                }
            }
        }

        // text color of rank black, unless event is live without status text
        holder.getRank().setTextColor(getColor(context, eventModel, R.color.black_like));

        // text color for all other columns depends on live state
        int otherColumnsfgColor = getColor(context, eventModel, R.color.gray);

        TextViewCustomFont[] textViewColumns = holder.getColumns();
        // Index i reads both arrays, so types must not hold more entries than the holder has
        // columns.
        for (int i = 0; i < types.length; i++) {
            TextViewCustomFont currentColumn = textViewColumns[i];

            // A null slot is neither filled nor shown.
            if (currentColumn != null) {
                switch (types[i]) {
                    case TIME:
                        fillColumnTypeTime(currentColumn, eventModel, stageStatusStage);
                        break;
                    case GAP:
                        fillColumnTypeGap(currentColumn, eventModel, stageStatusStage);
                        break;
                    case LENGTH_SKI_JUMP:
                        fillColumnTypeSkiJump(currentColumn, eventModel);
                        break;
                    case COUNT_SKI_JUMP:
                        fillColumnText(currentColumn, eventModel.getData(21));
                        break;
                    case POINTS:
                        fillColumnText(currentColumn, eventModel.getData(2));
                        break;
                    case SHOOTING_BIATHLON:
                        fillColumnTypeShootingBiathlon(currentColumn, eventModel);
                        break;
                }
                // Color, width and visibility are set after every fill; VISIBLE undoes a GONE left
                // by the hiding loop on an earlier call with fewer types.
                currentColumn.setTextColor(otherColumnsfgColor);
                currentColumn.setWidth(types[i].getWidth());
                currentColumn.setVisibility(View.VISIBLE);
            }
        }

        // hide columns that have no type
        for (int i = types.length; i < textViewColumns.length; i++) {
            // With two types and the holder's three columns, only index 2 reaches this loop and
            // becomes GONE.
            if (textViewColumns[i] != null) {
                textViewColumns[i].setVisibility(View.GONE);
            }
        }

    }

    /**
     * Shows key 5 when the status is -1 or 280. If key 5 is missing and the model is live, it
     * shows the distance followed by the translated km label. Any other case yields "", which
     * clears the column because fillColumnText only skips null.
     */
    private void fillColumnTypeTime(
            TextViewCustomFont currentColumn,
            ColumnsStageModel eventModel,
            int stageStatusStage
    ) {
        // show time or distance based on status
        String time = "";
        if (stageStatusStage == -1 || stageStatusStage == 280) {
            String timeValue = eventModel.getData(5);
            String distance = eventModel.getDistance();

            // fallback to distance if model does not provide time
            if (timeValue != null && !timeValue.isEmpty()) {
                time = timeValue;
            } else if (eventModel.isLive() && distance != null && !distance.isEmpty()) {
                time = distance + " " + Translate.get("TRANS_CYCLING_KM");
            }
        }
        fillColumnText(currentColumn, time);
    }

    /**
     * Used only when the status is -1 or 280. Otherwise "" clears the column.
     */
    private void fillColumnTypeGap(
            TextViewCustomFont currentColumn,
            ColumnsStageModel eventModel,
            int stageStatusStage
    ) {
        // time or laps
        String time = "";
        if (stageStatusStage == -1 || stageStatusStage == 280) {

            int currentLap = NumberUtils.parseIntSafe(eventModel.getData(20)); // get counted laps back
            // A positive lap count such as 2 gives "+2" plus the translated short lap label.
            // Otherwise key 6 is shown as it is, and a null there leaves the previous text.
            time = currentLap > 0
                    ? "+" + currentLap + " " + Translate.get("TRANS_WINTER_SPORTS_LAP_SHORT")
                    : eventModel.getData(6);
        }
        fillColumnText(currentColumn, time);
    }

    /**
     * Key 3 is preferred; key 4 is used only when key 3 is null or empty.
     */
    private void fillColumnTypeSkiJump(TextViewCustomFont currentColumn, ColumnsStageModel eventModel) {
        String skiJumpLength = eventModel.getData(3);
        if (skiJumpLength == null || skiJumpLength.isEmpty()) {
            skiJumpLength = eventModel.getData(4);
        }
        fillColumnText(currentColumn, skiJumpLength);
    }

    /**
     * Joins keys 9 and 10 with "+". For example, "1" and "2" give "1+2"; "1" with an empty key 10
     * gives "1". An empty key 9 yields key 10 alone, which may itself be null.
     */
    private void fillColumnTypeShootingBiathlon(
            TextViewCustomFont currentColumn,
            ColumnsStageModel eventModel
    ) {
        String shootingBiathlonMisses = eventModel.getData(9);
        String shootingBiathlonAdd = eventModel.getData(10);

        String shootingBiathlonStringToShow = shootingBiathlonMisses;
        if (shootingBiathlonMisses == null || shootingBiathlonMisses.isEmpty()) {
            shootingBiathlonStringToShow = shootingBiathlonAdd;
        } else {
            if (shootingBiathlonAdd != null && !shootingBiathlonAdd.isEmpty()) {
                shootingBiathlonStringToShow = shootingBiathlonMisses + "+" + shootingBiathlonAdd;
            }
        }
        fillColumnText(currentColumn, shootingBiathlonStringToShow);
    }

    /**
     * Returns defaultColor unless the model is live and has no status text; in that one case it
     * returns red_text_labels.
     */
    protected int getColor(final Context context, final ColumnsStageModel eventModel, final int defaultColor) {
        String stageStatusTextValue = eventModel.getData(19);

        if (!eventModel.isLive() || (stageStatusTextValue != null && !stageStatusTextValue.isEmpty())) {
            return ContextCompat.getColor(context, defaultColor);
        }

        return ContextCompat.getColor(context, R.color.red_text_labels);
    }

    /**
     * Null leaves the view's current text untouched; an empty string does clear it.
     */
    protected void fillColumnText(final TextViewCustomFont textView, final String text) {
        if (text != null) {
            textView.setText(text);
        }
    }

}
