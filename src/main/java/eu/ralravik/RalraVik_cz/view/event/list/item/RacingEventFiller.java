/*
 * Fills one racing-result row of an event list. It first hands the shared non-duel fields to a
 * wrapped filler, then sets the time column, the racer name with any jersey icons, and the text
 * colours on the same holder. The time column text depends on the race results, the stage type,
 * and the participant's status and rank. Any path that ends with empty text hides the column
 * through setTextToTimeCol. Rows whose participant status is non-zero are greyed.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.data.event.RaceResults;
import eu.ralravik.RalraVik_cz.view.CustomFont;
import eu.ralravik.RalraVik_cz.view.TextSizeFiller;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.event.icon.Jersey;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class RacingEventFiller implements ViewHolderFiller<NoDuelEventListViewHolder, RaceEventViewModel> {

    /**
     * Wrapped filler for the fields this row shares with other non-duel rows; it is given the
     * model's NoDuelEventModel, not the race model itself.
     */
    private final ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> noDuelEventFiller;
    private TextSizeFiller textSizeFiller;

    public RacingEventFiller(ViewHolderFiller<NoDuelEventListViewHolder, NoDuelEventModel> noDuelEventFiller) {
        this.noDuelEventFiller = noDuelEventFiller;
        // Text size for the time column comes from the integer resource
        // racing_column_event_text_size_dp and is applied after the column text is chosen.
        textSizeFiller = new TextSizeFiller(R.integer.racing_column_event_text_size_dp);
    }

    @Override
    public void fillHolder(Context context, NoDuelEventListViewHolder holder, RaceEventViewModel model) {
        // Shared fields go first; the three steps below then work on the same holder after it.
        noDuelEventFiller.fillHolder(context, holder, model.getNoDuelEventModel());

        Resources resources = context.getResources();

        fillTimeCol(model, holder, context);

        addJerseyAndName(resources, holder, model);

        colorUpdatedParts(context, holder, model);

    }

    /**
     * The column gets text only when results exist, the stage is not scheduled, participant status
     * is 0 and the stage is live or finished. For example, a live leader with rank "1" who is on
     * course and has distance "42.5" shows "42.5 " followed by the translated km word.
     */
    private void fillTimeCol(RaceEventViewModel model, NoDuelEventListViewHolder holder, Context context) {
        RaceResults results = model.raceResults();
        TextViewCustomFont playerHole = holder.playerHole;
        EventStageType type = model.stageType();
        boolean onCourse;

        if (results != null
            && type != EventStageType.scheduled) {

            // For now onCourse only means the stage is live, and it feeds the check below; inside
            // that check it is replaced by the participant's own flag.
            onCourse = type == EventStageType.live;

            if(model.eventParticipantStatus() == 0 && (onCourse || type == EventStageType.finished)) {

                // On a finished stage this flag can still be 1, so the live style and the distance
                // or lap text follow the participant, not the stage.
                onCourse = model.eventParticipantOnCourse() == 1;

                if ( onCourse) {
                    playerHole.setTextAppearance(context, R.style.event_list_eventScoreLiveNoDuelCycling);
                } else {
                    playerHole.setTextAppearance(context, R.style.event_list_eventScoreNoDuel);
                }

                String rank = model.eventParticipantRank();

                // Leader row: it must be first and have rank "1". The text is chosen in this
                // order: distance (on course only), then current lap (on course only), then total
                // time, then empty. Bold is applied in every case.
                if(model.isFirst() && rank != null && rank.equals("1")) {
                    String tmpString;

                    if(onCourse && (tmpString = results.getDistance()) != null && !tmpString.isEmpty()) {
                        setTextToTimeCol(playerHole, String.format("%s %s", results.getDistance(), Translate.get("TRANS_CYCLING_KM")));
                    } else if(onCourse && (tmpString = results.getCurrentLap()) != null && !tmpString.isEmpty()) {
                        // The %d in the translated text is swapped for %s because the current lap
                        // is a String. A text such as "Lap %d" with lap "12" becomes "Lap 12".
                        setTextToTimeCol(playerHole,
                            String.format(
                                Translate.get("TRANS_RACE_CURRENT_LAP").replace("%d", "%s"),
                                results.getCurrentLap())
                            );
                    } else if((tmpString = results.getTimeTotal()) != null) {
                        setTextToTimeCol(playerHole, tmpString);
                    } else {
                        setTextToTimeCol(playerHole, "");
                    }

                    playerHole.setFontWeight(CustomFont.FontWeight.bold);
                } else {
                    String tmpString;
                    // Other rows prefer the lap gap: "2" becomes "+2 " plus the translated short
                    // lap word. Otherwise they show the time gap unchanged. When both are empty
                    // the font weight is left as it was.
                    if ( (tmpString = results.getLapGap()) != null && tmpString.length() > 0) {
                        setTextToTimeCol(playerHole, String.format("+%s %s", tmpString, Translate.get("TRANS_MOTORSPORT_LAP_SHORT")));
                        playerHole.setFontWeight(CustomFont.FontWeight.regular);
                    } else if ( (tmpString = results.getTimeGap()) != null && tmpString.length() > 0) {
                        setTextToTimeCol(playerHole, tmpString);
                        playerHole.setFontWeight(CustomFont.FontWeight.regular);
                    } else {
                        setTextToTimeCol(playerHole, "");
                    }
                }
                // Runs whichever text was chosen, even an empty one; no model is passed because
                // the size was configured in the constructor.
                textSizeFiller.fillHolder(context, playerHole, null);

            } else {
                // Reached when the participant status is non-zero or the stage is neither live nor
                // finished.
                setTextToTimeCol(playerHole, "");
            }
        } else {
            // Reached when there are no results or the stage is scheduled.
            setTextToTimeCol(playerHole, "");
        }
    }

    /**
     * Every path of fillTimeCol ends here, so a reused row always has its visibility reset. GONE
     * is used for null or empty text so the column takes no layout space.
     */
    private void setTextToTimeCol(TextViewCustomFont timeCol, String text) {
        timeCol.setText(text);

        if (text == null || text.isEmpty()) {
            timeCol.setVisibility(View.GONE);
        } else {
            timeCol.setVisibility(View.VISIBLE);
        }
    }

    private void addJerseyAndName(Resources resources, NoDuelEventListViewHolder holder, RaceEventViewModel model) {
        // The name is the racer name alone when the short team name is null or empty. Otherwise it
        // is built from the racer_name_with_team_name string resource with the racer name and team
        // name as arguments.
        String name = (model.raceTeamNameShort() == null || model.raceTeamNameShort().equals(""))
                    ? model.racerName()
                    : resources.getString(R.string.racer_name_with_team_name, model.racerName(), model.raceTeamNameShort())
                    ;

        // Cleared first so icons from a previously shown row do not pile up on this one.
        holder.textViewWithIcon.clear();
        // A null jersey list gives plain text. A non-null list, even an empty one, goes through
        // textViewWithIcon, which builds the label and icons into playerName.
        if (model.jerseys() == null) {
            holder.playerName.setText(name);
        } else {
            for (Jersey jersey : model.jerseys()) {
                holder.textViewWithIcon.addIcon(resources.getDrawable(jersey.getIconResource()));
            }
            holder.textViewWithIcon.setLabel(name);

            holder.textViewWithIcon.create(holder.playerName);
        }
    }

    /**
     * A non-zero status greys rank, name and time column. Status 0 sets only rank and name to
     * near-black and leaves the time column colour as it is here.
     */
    private void colorUpdatedParts(Context context, NoDuelEventListViewHolder holder, RaceEventViewModel model) {
        // participant status
        if (model.eventParticipantStatus() != 0) {
            int greyColor = ContextCompat.getColor(context, R.color.gray);
            holder.playerRank.setTextColor(greyColor);
            holder.playerName.setTextColor(greyColor);
            holder.playerHole.setTextColor(greyColor);
        } else {
            int blackColor = ContextCompat.getColor(context, R.color.black_like);
            holder.playerName.setTextColor(blackColor);
            holder.playerRank.setTextColor(blackColor);
        }
    }
}
