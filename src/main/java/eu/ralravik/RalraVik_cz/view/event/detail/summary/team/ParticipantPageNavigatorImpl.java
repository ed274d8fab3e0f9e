/*
 * Navigates to a participant page for a fixed sport by queueing a task on the activity task queue.
 * The page then opens through whatever activity the queue passes to that task, so callers need no
 * activity reference.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.summary.team;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.sportList.Sport;

public final class ParticipantPageNavigatorImpl implements ParticipantPageNavigator {

    private final Sport sport;

    public ParticipantPageNavigatorImpl(Sport sport) {
        this.sport = sport;
    }

    @Override
    public void open(final String participantId) {
        LsFragmentActivity.ActivityTaskQueue.addTask(new LsFragmentActivity.ActivityTaskQueue.Task() {
            @Override
            public void run(LsFragmentActivity activity) {
                activity.getNavigator().showParticipantPage(participantId, sport.getId());
            }
        });
    }

}
