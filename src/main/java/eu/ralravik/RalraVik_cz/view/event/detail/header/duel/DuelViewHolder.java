/*
 * Looks up the duel header's views once from the inflated layout and keeps them in public fields
 * for DuelViewFiller. It also sets the fields inherited from EventViewHolder (names, results,
 * score separator, service images, result box, start time and stage holder) so
 * EventViewFiller.fillEventViewHolder can fill them. An id missing from the layout leaves its
 * field null.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.duel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.EventViewFiller;
import eu.ralravik.RalraVik_cz.view.MyTeamsIconView;
import eu.ralravik.RalraVik_cz.view.MyTeamsIconViewImpl;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.event.list.item.ServiceHolder;
import eu.ralravik.RalraVik_cz.view.eventStage.PeriodicEventStageHolder;

public class DuelViewHolder extends EventViewFiller.EventViewHolder {

    /**
     * These containers hold ImageLoaderView children that ParticipantLogoFiller fills by index,
     * one per image.
     */
    public ViewGroup homeImage;
    public ViewGroup awayImage;
    public MyTeamsIconView homeParticipantMyTeamsIcon;
    public MyTeamsIconView awayParticipantMyTeamsIcon;
    public TextViewCustomFont eventInfo;
    public View rankings;
    public TextView homeRanking;
    public TextView awayRanking;
    public ServiceHolder serviceHolder;

    public DuelViewHolder(View view) {
        homeName = (TextViewCustomFont) view.findViewById(R.id.fragment_event_detail_textView_homeName);
        awayName = (TextViewCustomFont) view.findViewById(R.id.fragment_event_detail_textView_awayName);
        homeImage = (ViewGroup) view.findViewById(R.id.fragment_event_detail_imageView_homeImageContainer);
        awayImage = (ViewGroup) view.findViewById(R.id.fragment_event_detail_imageView_awayImageContainer);
        startTime = (TextView) view.findViewById(R.id.fragment_event_detail_textView_startTime);
        homeResultCurrent = (TextView) view.findViewById(R.id.fragment_event_detail_textView_homeResultCurrent);
        awayResultCurrent = (TextView) view.findViewById(R.id.fragment_event_detail_textView_awayResultCurrent);
        scoreSeparator = (TextView) view.findViewById(R.id.fragment_event_detail_textView_scoreDelimiter);
        homeService = (ImageView) view.findViewById(R.id.fragment_event_detail_imageView_homeImage_service);
        awayService = (ImageView) view.findViewById(R.id.fragment_event_detail_imageView_awayImage_service);
        resultBox = (TextView) view.findViewById(R.id.fragment_event_detail_textView_score_box);
        // Both icons are cast to MyTeamsIconViewImpl, so the layout must use that class even
        // though the fields are typed by the interface.
        homeParticipantMyTeamsIcon = (MyTeamsIconViewImpl) view.findViewById(R.id.myTeamsHomeButton);
        awayParticipantMyTeamsIcon = (MyTeamsIconViewImpl) view.findViewById(R.id.myTeamsAwayButton);
        eventInfo = (TextViewCustomFont) view.findViewById(R.id.event_info);
        rankings = view.findViewById(R.id.fragment_event_detail_RelativeLayout_Rankings);
        homeRanking = (TextView) view.findViewById(R.id.fragment_event_detail_textView_homeRanking);
        awayRanking = (TextView) view.findViewById(R.id.fragment_event_detail_textView_awayRanking);
        // This must come after the two service images are found, or the ServiceHolder would
        // receive nulls.
        serviceHolder = new ServiceHolder(homeService, awayService);
        TextView eventStage = (TextView) view.findViewById(R.id.fragment_event_detail_textView_eventStage);
        // The stage TextView is kept only inside this holder, and DuelViewFiller takes its
        // periodic model from it on each fill.
        periodicEventStageHolder = new PeriodicEventStageHolder(eventStage);
    }

}
