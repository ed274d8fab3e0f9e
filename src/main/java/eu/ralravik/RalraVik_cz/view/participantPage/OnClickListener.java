/*
 * Row click handler that opens the match list of a tournament stage. The constructor maps a sport
 * to its parent sport when one exists. A click queues a task that navigates only if the activity
 * running it is an EventListActivity.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.os.Bundle;
import android.view.View;

import eu.ralravik.RalraVik_cz.EventListActivity;
import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.mvp.event.list.view.EventListFragment;
import eu.ralravik.RalraVik_cz.sportList.Sport;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.utils.TabTypes;

public class OnClickListener implements View.OnClickListener {
    final private int sportId;
    final private String tournamentStageId;

    public OnClickListener (int sportId, String tournamentStageId) {
        // A sub-sport is replaced by its parent sport's id; with no parent, the given id is kept.
        Sport tmp = Sports.getById(sportId).getParentSport();
        if (tmp != null) {
            this.sportId = tmp.getId();
        } else {
            this.sportId = sportId;
        }

        this.tournamentStageId = tournamentStageId;
    }

    @Override
    public void onClick(View v) {
        // Navigation runs through the activity task queue instead of acting directly on the
        // clicked view, and activities of other types ignore the task.
        LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
            @Override
            public void run(LsFragmentActivity activity) {
                Bundle extras = EventListFragment.makeArgumentsForStageEvents(sportId, TabTypes.MATCHES, tournamentStageId);
                if(activity instanceof EventListActivity){
                    ((EventListActivity)activity).onItemSelected(
                            EventListFragment.class,
                            EventListFragment.makeTagForStageEvents(TabTypes.MATCHES, sportId, tournamentStageId),
                            extras,
                            true
                    );
                }
            }
        });

    }
}
