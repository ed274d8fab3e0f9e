/*
 * Wraps one event as a row in a participant tab list. Drawing is handed to the event's single-row
 * filler, along with the last-in-group flag and the participant's side for that event when a
 * participant model was given.
 */
package eu.ralravik.RalraVik_cz.data.participant;

import android.view.View;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.participant.ParticipantType;

public class EventTabListable implements TabFragment.TabListableInterface {
    private final EventEntity event;
    private final boolean lastInGroup;
    private ParticipantType type;

    public EventTabListable(EventEntity event, boolean lastInGroup, ParticipantModel participantModel) {
        this.event = event;
        this.lastInGroup = lastInGroup;

        // Without a participant model, type stays null and is passed on as null to
        // fillSingleRowView.
        if (participantModel != null) {
            // Any answer other than HOME maps to AWAY, so a known participant always yields one of
            // the two sides.
            type = participantModel.isTypeOf(event.getId(), ParticipantType.HOME) ?
                    ParticipantType.HOME : ParticipantType.AWAY;
        }
    }

    public EventTabListable(EventEntity event, boolean lastInGroup) {
        this(event, lastInGroup, null);
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings detailTabSettings) {
        return event.fillSingleRowView(detailTabSettings, lastInGroup, type);
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new RuntimeException("Unimplemented");
    }

    @Override
    public ViewType getViewType() {
        return ViewType.DEFAULT;
    }
}
