/*
 * Fills a race stage row: the stage name is always set, and a status badge is shown or hidden from
 * the stage status. The badge appears only for a non-null status on a stage that is not the main
 * one, or on any stage once setFillStageStatusForMainStage(true) was called. Live shows a
 * translated live badge; finished, canceled, interrupted and postponed show the upper-cased status
 * name; other statuses hide it, except a main stage whose status type is live.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.content.Context;
import android.view.View;

import eu.ralravik.RalraVik_cz.Common;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventStage;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;

public class RaceStageHolderFiller implements ViewHolderFiller<RaceStageHolder, RaceStageModel> {
    /**
     * Defaults to false, so the main stage gets no badge unless a caller opts in.
     */
    private boolean fillStageStatusForMainStage = false;

    public void setFillStageStatusForMainStage(boolean fillStageStatusForMainStage) {
        this.fillStageStatusForMainStage = fillStageStatusForMainStage;
    }

    @Override
    public void fillHolder(Context context, RaceStageHolder holder, RaceStageModel model) {
        holder.name.setText(model.getStageName());
        EventStage stageStatus = model.getStageStatus();
        // Every path through the branch below either fills the badge or hides it, so a reused row
        // never keeps a stale badge.
        if (stageStatus != null && (fillStageStatusForMainStage || !model.isMain())) {
            switch (stageStatus) {
                case live:
                    showLiveStatus(holder);
                    break;
                case finished:
                case canceled:
                case Interupted:
                case postponed:
                    showStageNameStatus(holder, stageStatus);
                    break;
                default:
                    // Reached only for statuses not listed above; with the flag on, a main stage
                    // whose status type is live still gets the live badge.
                    if (fillStageStatusForMainStage && model.isMain() && model.getStageStatusType() == EventStageType.live) {
                        showLiveStatus(holder);
                    } else {
                        holder.stageStatus.setVisibility(View.GONE);
                    }
                    break;
            }
        } else {
            holder.stageStatus.setVisibility(View.GONE);
        }
    }

    private void showStageNameStatus(RaceStageHolder holder, EventStage stage) {
        Common.setBackgroundResource(holder.stageStatus, R.drawable.sport_list_bg_events);
        // The callers here always pass a non-null stage, so the empty-text fallback is not reached
        // from this class.
        String statusText = stage != null ? stage.getName().toUpperCase() : "";
        holder.stageStatus.setText(statusText);
        holder.stageStatus.setVisibility(View.VISIBLE);
    }

    private void showLiveStatus(RaceStageHolder holder) {
        Common.setBackgroundResource(holder.stageStatus, R.drawable.sport_list_bg_live_events);
        // The live label comes from translations and is upper-cased to match the stage name
        // badges.
        String statusText = Translate.get("TRANS_PORTABLE_LIVE_SIGN_TITLE").toUpperCase();
        holder.stageStatus.setText(statusText);
        holder.stageStatus.setVisibility(View.VISIBLE);
    }
}
