/*
 * Turns a LeagueEntity into the meeting header model by writing into the single MeetingModelImpl
 * passed in and returning that object on every call.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import eu.ralravik.RalraVik_cz.data.LeagueEntity;
import eu.ralravik.javalib.data.ModelTransformer;
import eu.ralravik.javalib.utils.TimeUtils;

public class MeetingTransformer implements ModelTransformer<LeagueEntity, MeetingModel> {
    private final MeetingModelImpl meetingModel;

    public MeetingTransformer(MeetingModelImpl meetingModel) {
        this.meetingModel = meetingModel;
    }

    @Override
    public MeetingModel transform(LeagueEntity ent) {
        meetingModel.setTitle(ent.getModel().meetingName);
        String datePart1 = TimeUtils.getFormattedDate(ent.getModel().meetingStartTime, "dd.MM.");
        String datePart2 = TimeUtils.getFormattedDate(ent.getModel().meetingEndTime, "dd.MM.yyyy");

        String date;
        // A one-day meeting shows only the full end date; otherwise the text is the start day and
        // month, a dash, then the full end date. Years are not compared, so the same day and month
        // in different years also collapse to one date.
        if (datePart1.equals(TimeUtils.getFormattedDate(ent.getModel().meetingEndTime, "dd.MM."))) {
            date = datePart2;
        } else {
            date = datePart1 + " - " + datePart2;
        }
        meetingModel.setTime(date);
        meetingModel.setFlag(ent.getCountryId());
        return meetingModel;
    }

    @Override
    public void recycle() {
        meetingModel.recycle();
    }
}
