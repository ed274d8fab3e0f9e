/*
 * Finds the stage name and stage status TextViews of a stage row once, so fillers can reuse them
 * without new lookups.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

/**
 * Stage row: name and status badge.
 */
public class RaceStageHolder {
    public final TextView name;
    public final TextView stageStatus;

    public RaceStageHolder(View view) {
        name = (TextView) view.findViewById(R.id.stage_name);
        stageStatus = (TextView) view.findViewById(R.id.fragment_listEvent_textView_eventStage);
    }
}
