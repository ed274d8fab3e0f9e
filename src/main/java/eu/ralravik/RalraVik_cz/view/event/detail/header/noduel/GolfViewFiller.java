/*
 * Fills the golf header of a non-duel event. homeName is split on "/" into one or two players, and
 * each player's name, flag, photo, country and ranking go into a participant holder. The same
 * EventModel is loaded into two reused models that the injected rank and results fillers then
 * render. After that come the round 1–4 and total results, the par or points header, and the event
 * info. The two models are fields, so they keep the last event between calls.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.EventInfoFiller;
import eu.ralravik.RalraVik_cz.view.event.detail.header.ParticipantLogoFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.GolfResultsHolder;
import eu.ralravik.RalraVik_cz.view.event.list.item.GolfResultsModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.GolfResultsModelImpl;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankModel;
import eu.ralravik.RalraVik_cz.view.event.list.item.ParticipantRankModelImpl;
import eu.ralravik.RalraVik_cz.view.util.ViewHolderFiller;
import eu.ralravik.javalib.data.event.participant.ParticipantType;

import java.util.List;

public final class GolfViewFiller implements ViewHolderFiller<GolfViewHolder, EventModel> {

    private final ViewHolderFiller<TextView, ParticipantRankModel> participantRankFiller;
    private final ViewHolderFiller<GolfResultsHolder, GolfResultsModel> golfResultsFiller;
    /**
     * Created once and reloaded with setEventModel on every fillHolder call.
     */
    private final ParticipantRankModelImpl participantRankModel;

    /**
     * The rank filler receives participantRankModel and the results filler receives
     * golfResultsModel. Both are loaded at the top of fillHolder before the fillers run.
     */
    public GolfViewFiller(ViewHolderFiller<TextView, ParticipantRankModel> participantRankFiller, ViewHolderFiller<GolfResultsHolder, GolfResultsModel> golfResultsFiller) {
        this.participantRankFiller = participantRankFiller;
        this.golfResultsFiller = golfResultsFiller;
        this.participantRankModel = new ParticipantRankModelImpl();
    }

    @Override
    public void fillHolder(Context context, GolfViewHolder holder, EventModel model) {
        participantRankModel.setEventModel(model);
        golfResultsModel.setEventModel(model);

        // "A/B" gives two players and a name without "/" gives one.
        String[] participants = model.homeName.split("/");
        List<String> participantImages = model.getParticipantImages(ParticipantType.HOME);

        // Player i takes entry i of the images, countries, rankings and country ids. Any source
        // that is null or too short yields null, or -1 for the id.
        for (int i = 0; i < participants.length; i++) {
            String image = participantImages != null && participantImages.size() > i
                    ? participantImages.get(i)
                    : null;

            String country = model.eventParticipantCountry != null && model.eventParticipantCountry.length > i
                    ? model.eventParticipantCountry[i]
                    : null;

            String ranking = model.eventParticipantRanking != null && model.eventParticipantRanking.length > i
                    ? model.eventParticipantRanking[i]
                    : null;

            // Index 0 uses the first holder; every higher index uses the second, so a third name
            // would overwrite the second player's views.
            ParticipantViewHolder golfParticipantViewHolder = holder.firstGolfParticipantViewHolder;
            if (i > 0) {
                golfParticipantViewHolder = holder.secondGolfParticipantViewHolder;
            }

            // A country id of -1 makes fillGolfParticipantViewHohlder clear the flag instead of
            // looking one up.
            fillGolfParticipantViewHohlder(golfParticipantViewHolder, participants[i], model.eventParticipantCountryId != null && model.eventParticipantCountryId.length > i
                    ? model.eventParticipantCountryId[i]
                    : -1, image, country, ranking, model.sportId);
        }

        golfResultsFiller.fillHolder(context, holder.golfResultsHolder, golfResultsModel);
        participantRankFiller.fillHolder(context, holder.playerRank, participantRankModel);

        // Each round result is written only when it is non-null; otherwise the view keeps its
        // previous text.
        final String resultRound1 = model.getHomeResult(EventResultType.PART_1);
        if (resultRound1 != null) {
            holder.resultRound1.setText(resultRound1);
        }

        final String resultRound2 = model.getHomeResult(EventResultType.PART_2);
        if (resultRound2 != null) {
            holder.resultRound2.setText(resultRound2);
        }

        final String resultRound3 = model.getHomeResult(EventResultType.PART_3);
        if (resultRound3 != null) {
            holder.resultRound3.setText(resultRound3);
        }

        final String resultRound4 = model.getHomeResult(EventResultType.PART_4);
        if (resultRound4 != null) {
            holder.resultRound4.setText(resultRound4);
        }

        // PART_5 feeds the total column.
        final String resultRoundTotal = model.getHomeResult(EventResultType.PART_5);
        if (resultRoundTotal != null) {
            holder.resultRoundTotal.setText(resultRoundTotal);
        }

        // stableford change to points
        if (model.league.isGolfStableford()) {
            // Stableford leagues show points, so the header label switches from par to points.
            holder.headerLabelPar.setText(Translate.get("TRANS_POINTS"));
        } else {
            holder.headerLabelPar.setText(Translate.get("TRANS_GOLF_PAR"));
        }

        EventInfoFiller.fillEventInfo(model, holder.eventInfo);

    }

    /**
     * Has no Context parameter and reads the static ViewFiller.resources and ViewFiller.context
     * instead. It also makes the holder's root visible, so root must already be set on that
     * holder.
     */
    private void fillGolfParticipantViewHohlder(final ParticipantViewHolder holder, String participantName, int countryId, String participantImage, String country, String ranking, int sportId) {

        holder.root.setVisibility(View.VISIBLE);

        holder.playerName.setText(participantName);

        if (countryId != -1) {
            // The id builds a drawable name, so 12 gives "country_flag_12". getIdentifier returns
            // 0 when there is no such drawable, and that clears the background.
            int resourceId = ViewFiller.resources.getIdentifier(
                    "country_flag_"+countryId,
                    "drawable",
                    ViewFiller.context.getPackageName()
            );

            holder.countryFlag.setBackgroundResource(resourceId);
        } else {
            // Resource 0 removes any flag left from an earlier player.
            holder.countryFlag.setBackgroundResource(0);
        }

        // A null image leaves the previous logo in place.
        if (participantImage != null) {
            ParticipantLogoFiller.fillParticipantLogo(holder.playerImage, participantImage, null, sportId);
        }

        if (country != null) {
            holder.countryName.setText(country);
        }

        // A null or empty ranking leaves the previous text in place.
        if (ranking != null && !ranking.equals("")) {
            holder.ranking.setText(ranking);
        }
    }

    /**
     * Declared after the methods but initialized with the instance, so it is ready before any
     * fillHolder call.
     */
    private final GolfResultsModelImpl golfResultsModel = new GolfResultsModelImpl();
}
