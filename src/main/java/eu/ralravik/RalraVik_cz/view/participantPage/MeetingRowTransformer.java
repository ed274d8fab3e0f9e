/*
 * Converts an EventEntity into the MeetingRowModel that a race row displays, reusing one row model
 * and its nested rank models for every call. The returned object is overwritten by the next
 * transform, so the view must be filled before another entity is transformed. recycle hands the
 * row and extended models to their own recycle methods.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.view.event.list.item.ExtendedParticipantRankModelImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankModelImpl;
import eu.ralravik.javalib.data.ModelTransformer;

public class MeetingRowTransformer implements ModelTransformer<EventEntity, MeetingRowModel> {
    /**
     * Created once in the constructor and returned by every transform call.
     */
    private final MeetingRowModelImpl meetingRowModel;
    private final ParticipantRankModelImpl participantRankModel;
    private final ExtendedParticipantRankModelImpl extendedParticipantRankModel;

    public MeetingRowTransformer() {
        this.meetingRowModel = new MeetingRowModelImpl();
        participantRankModel = new ParticipantRankModelImpl();
        extendedParticipantRankModel = new ExtendedParticipantRankModelImpl();
    }

    @Override
    public MeetingRowModel transform(EventEntity ent) {
        // race name from the league category
        meetingRowModel.setRaceName(ent.getLeague().getCategoryName());
        // participant rank part
        ent.prepareParticipantRankModel(participantRankModel);
        // The extended model wraps the same participantRankModel instance that was just refilled,
        // so both carry the current entity's data together.
        extendedParticipantRankModel.setRankModel(participantRankModel);
        extendedParticipantRankModel.setStartTime(ent.getStartTime());
        extendedParticipantRankModel.setEndTime(ent.getEndTime());
        extendedParticipantRankModel.setLive(ent.isLive());
        extendedParticipantRankModel.setScheduled(ent.isScheduled());
        extendedParticipantRankModel.setEventParticipantStatus(ent.getEventParticipantStatus());
        // setting extendedParticipantRankModel
        meetingRowModel.setExtendedParticipantRankModel(extendedParticipantRankModel);
        meetingRowModel.setSportId(ent.getSportId());
        meetingRowModel.setTournamentStageId(ent.getLeague().getTournamentStageId());

        return meetingRowModel;
    }

    @Override
    public void recycle() {
        meetingRowModel.recycle();
        extendedParticipantRankModel.recycle();
    }
}
