/*
 * Looks up the views of one duel event list row once, when the holder is built, and keeps them in
 * fields for later filling. Some fields, such as the names, start time, current results and
 * service images, are inherited from EventViewHolder. The public odds views and service holder are
 * reached from outside this class, for example when the odds transformer copies the odds views.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.EventViewFiller;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.MyGamesIconView;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.eventStage.PeriodicEventStageHolder;

public class EventListDuelViewHolder extends EventViewFiller.EventViewHolder {

	View contentView;
	View scoreDivider;
	View scoreDividerSecond;
	MyGamesIconView mygamesIcon;
	TextView homeRedCards;
	TextView awayRedCards;
	TextView homeResultSummary;
	TextView awayResultSummary;
	TextView homeScorePartGame;
	TextView awaysScorePartGame;
	LinearLayout currentScoreContainer;
	public TextViewCustomFont oddX;
	public TextViewCustomFont odd1;
	public TextViewCustomFont odd2;
	LinearLayout oddsContainer;
	View secondOddDivider;
	View thirdOddDivider;
	TextView extraRowValue;
	public ServiceHolder serviceHolder;
	ImageLoaderView participantImageHome;
	ImageLoaderView participantImageAway;

	public EventListDuelViewHolder(View contentView) {
		this.contentView = contentView;
		scoreDivider = contentView.findViewById(R.id.event_list_score_divider);
		scoreDividerSecond = contentView.findViewById(R.id.event_list_score_divider_second);
		// findViewById returns a plain View. Each cast throws ClassCastException if the layout
		// holds a view of another type under that id, and it yields null if the id is absent.
		mygamesIcon = (MyGamesIconView) contentView.findViewById(R.id.myGamesButton);
		homeName = (TextViewCustomFont) contentView.findViewById(R.id.fragment_listEvent_textView_homeName);
		awayName = (TextViewCustomFont) contentView.findViewById(R.id.fragment_listEvent_textView_awayName);
		// The red-card fields are typed TextView, but the cast still requires the layout view to
		// be a TextViewCustomFont.
		homeRedCards = (TextViewCustomFont) contentView.findViewById(R.id.fragment_listEvent_textView_homeRedCards);
		awayRedCards = (TextViewCustomFont) contentView.findViewById(R.id.fragment_listEvent_textView_awayRedCards);
		startTime = (TextViewCustomFont) contentView.findViewById(R.id.fragment_listEvent_textView_startTime);
		homeResultCurrent = (TextViewCustomFont) contentView.findViewById(R.id.fragment_listEvent_textView_homeResultCurrent);
		awayResultCurrent = (TextViewCustomFont) contentView.findViewById(R.id.fragment_listEvent_textView_awayResultCurrent);
		homeResultSummary = (TextViewCustomFont) contentView.findViewById(R.id.fragment_listEvent_textView_homeResultSummary);
		awayResultSummary = (TextViewCustomFont) contentView.findViewById(R.id.fragment_listEvent_textView_awayResultSummary);
		homeScorePartGame = (TextViewCustomFont) contentView.findViewById(R.id.fragment_listEvent_textview_homeScore_partGame);
		awaysScorePartGame = (TextViewCustomFont) contentView.findViewById(R.id.fragment_listEvent_textview_awayScore_partGame);
		currentScoreContainer=(LinearLayout)contentView.findViewById(R.id.fragment_listEvent_linear_currentResultContainer);
		homeService = (ImageView) contentView.findViewById(R.id.fragment_listEvent_imageView_homeService);
		awayService = (ImageView) contentView.findViewById(R.id.fragment_listEvent_imageView_awayService);

		oddX = (TextViewCustomFont) contentView.findViewById(R.id.event_oddX);
		odd1 = (TextViewCustomFont) contentView.findViewById(R.id.event_odd1);
		odd2 = (TextViewCustomFont) contentView.findViewById(R.id.event_odd2);

		// A layout with no odds views returns null here. The container is then left null, so code
		// using oddsContainer must allow for that.
		if (odd1 != null) {
			oddsContainer = (LinearLayout) odd1.getParent();
		}

		secondOddDivider = contentView.findViewById(R.id.second_odd_divider);
		thirdOddDivider = contentView.findViewById(R.id.third_odd_divider);
		extraRowValue = (TextViewCustomFont) contentView.findViewById(R.id.extra_row_value);

        // This must come after the home and away service images are looked up above, since
        // ServiceHolder receives those references.
        serviceHolder = new ServiceHolder(homeService, awayService);
		participantImageHome = (ImageLoaderView) contentView.findViewById(R.id.participant_logo_home);
		participantImageAway = (ImageLoaderView) contentView.findViewById(R.id.participant_logo_away);

		// The event-stage text view is not kept as its own field. It is only handed to the
		// periodic stage holder.
		TextView view = (TextView) contentView.findViewById(R.id.fragment_listEvent_textView_eventStage);
		periodicEventStageHolder = new PeriodicEventStageHolder(view);
	}
}
