/*
 * Fills the header of a two-participant event detail view from an EventModel: logos, My Teams
 * icons, names and score, stage text, service indicators, start time, event info and rankings. The
 * formatter, service filler and service model belong to the instance and are reused for each fill.
 * serviceModel holds the event only for the span of one fillHolder call.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.duel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.Time;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.ParticipantModel;
import eu.ralravik.RalraVik_cz.data.event.formatter.stageTime.Formatter;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.view.EventViewFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.EventInfoFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.ParticipantLogoFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.ServiceFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.ServiceModelImpl;
import eu.ralravik.RalraVik_cz.view.eventStage.EventStageFiller;
import eu.ralravik.RalraVik_cz.view.eventStage.PeriodicEventStageModel;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.participant.ParticipantType;

import java.util.List;

public final class DuelViewFiller implements ViewHolderFiller<DuelViewHolder, EventModel> {
    /**
     * One formatter is shared across every fill and handed to the stage model each time.
     */
    private final Formatter formatter = new Formatter();
    private final EventStageFiller eventStageFiller;
    private ServiceFiller fillerService;
    private ServiceModelImpl serviceModel;


    public DuelViewFiller(EventStageFiller es) {
        this.eventStageFiller = es;
        fillerService = new ServiceFiller();
        serviceModel = new ServiceModelImpl();

    }

    @Override
    public void fillHolder(Context context, DuelViewHolder holder, EventModel eventModel) {
        // fill images
        fillParticipantImage(eventModel, ParticipantType.HOME, holder.homeImage);
        fillParticipantImage(eventModel, ParticipantType.AWAY, holder.awayImage);

        // Each icon gets the participant for its side only when the list holds exactly one entry;
        // otherwise it gets null.
        if (MyTeams.enabled(eventModel.entity)) {
            holder.homeParticipantMyTeamsIcon.setVisibility(View.VISIBLE);
            holder.awayParticipantMyTeamsIcon.setVisibility(View.VISIBLE);
            List<ParticipantModel> list = eventModel.getParticipants(ParticipantType.HOME, 1);
            holder.homeParticipantMyTeamsIcon.setParticipant(list.size() == 1 ? list.get(0) : null);
            list = eventModel.getParticipants(ParticipantType.AWAY, 1);
            holder.awayParticipantMyTeamsIcon.setParticipant(list.size() == 1 ? list.get(0) : null);
        } else {
            // When My Teams is off, both icons are hidden and their participants are left as they
            // were.
            holder.homeParticipantMyTeamsIcon.setVisibility(View.GONE);
            holder.awayParticipantMyTeamsIcon.setVisibility(View.GONE);
        }

        // fill participant names and score
        EventViewFiller.fillEventViewHolder(holder, eventModel);

        // fill eventStage
        PeriodicEventStageModel eventStageModel = holder.periodicEventStageHolder.getPeriodicModel();
        // The stage model comes from the holder and is reused, so it is refreshed with this event
        // before the stage filler reads it.
        eventStageModel.setData(eventModel, formatter, false);
        eventStageFiller.fillHolder(context, holder.periodicEventStageHolder, eventStageModel);

        // fill services
        serviceModel.setEventModel(eventModel);
        // The model is set just before the fill and recycled right after, so it keeps no reference
        // to the event between calls.
        fillerService.fillHolder(context, holder.serviceHolder, serviceModel);
        serviceModel.recycle();
        // fill event time
        holder.startTime.setText(Time.get(eventModel.startTime, Time.Formats.DATE_TIME));

        //Fill Event Info
        EventInfoFiller.fillEventInfo(eventModel, holder.eventInfo);

        // fill rankings
        if (((eventModel.homeRanking == null || eventModel.homeRanking.equals("")) && (eventModel.awayRanking == null || eventModel.awayRanking.equals("")))) {
            // The row is hidden only when both rankings are null or empty. If one side has a
            // value, the row is shown and the other side's TextView shows its empty or null value
            // as blank text, e.g. home "3" with away null shows "3" and nothing.
            holder.rankings.setVisibility(View.GONE);
        } else {
            holder.rankings.setVisibility(View.VISIBLE);
            holder.homeRanking.setText(eventModel.homeRanking);
            holder.awayRanking.setText(eventModel.awayRanking);
        }
    }


    /**
     * @param model           model to fill the participant logos from
     * @param participantType type of participant, to know which images to load
     * @param imageView       group of ImageLoaderViews to fill with images
     */
    private void fillParticipantImage(EventModel model, ParticipantType participantType, ViewGroup imageView) {
        // When there is no image list, the logo group is left untouched from any earlier fill.
        final List<String> images = model.getParticipantImages(participantType);
        if (images != null) {
            String[] ids = participantType == ParticipantType.HOME ? model.homeParticipantIds
                    : model.awayParticipantIds;
            List<ParticipantModel> participantModels = model.getParticipants(participantType, 1);
            // Ids are withheld, so no logo becomes clickable, when the first participant's type id
            // is refused by the sport's participant page filter. With no participants, or an
            // allowed type, the side's id array passes through and is paired with images by index.
            ParticipantLogoFiller.manageParticipantLogos(images, imageView,
                    participantModels.size() > 0 && !Dependency.getForConfig(
                            DependencyConfig.forSport(model.sport)).getParticipantPageFilter()
                            .isAllowed(participantModels.get(0).getParticipantTypeId()) ? null : ids,
                    model.sportId);
        }
    }
}
