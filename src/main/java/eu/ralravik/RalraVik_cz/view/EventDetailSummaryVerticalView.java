/*
 * Fills a vertical match summary from the event model: per-side result cells, best-of and final
 * score, winner name, serving indicator and participant names. It then applies live and final
 * styling and fills the optional cricket, baseball and match-time rows. initView runs these steps
 * in a fixed order after the superclass has set up the model. Result cells are found by composing
 * id names from a side prefix and each result type's ident, then resolving them at runtime. The
 * three optional rows share one separator line, and each step whose row exists shows or hides it,
 * so the last of them decides its visibility.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.Kocka;
import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventResultType;
import eu.ralravik.RalraVik_cz.data.EventStageType;
import eu.ralravik.RalraVik_cz.sportList.Dependency;
import eu.ralravik.RalraVik_cz.sportList.DependencyConfig;
import eu.ralravik.RalraVik_cz.sportList.Sports;
import eu.ralravik.RalraVik_cz.view.event.list.item.ServiceFiller;
import eu.ralravik.RalraVik_cz.view.event.list.item.ServiceHolder;
import eu.ralravik.RalraVik_cz.view.event.list.item.ServiceModelImpl;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;
import eu.ralravik.javalib.data.event.participant.ParticipantType;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class EventDetailSummaryVerticalView extends AbstractEventDetailSummaryView {

	ServiceFiller fillerService = new ServiceFiller();
	
	public EventDetailSummaryVerticalView(Context context) {
		super(context);
	}
	
	public EventDetailSummaryVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public EventDetailSummaryVerticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	public EventDetailSummaryVerticalView(Context context, LayoutInflater inflater) {
		super(context, inflater);
	}

	@Override
	protected void initView(TabFragment.DetailTabSettings detailTabSettings) {
		
		super.initView(detailTabSettings);
		
		// Each side is filled under its own prefix, giving ids such as ..._results_home_<ident>
		// and ..._results_away_<ident>.
		fillResults(model.eventModel.getHomeResults(), "home");			
		fillResults(model.eventModel.getAwayResults(), "away");
		fillBestOf();
		fillFinalScore();
		fillWinnerName();
		
		fillerService.fillHolder(context, new ServiceHolder(this, R.id.fragment_event_detail_tab_summary_horizontal_service_home, R.id.fragment_event_detail_tab_summary_horizontal_service_away), new ServiceModelImpl(model.eventModel));
		
		fillParticipantsNames();
		highlightLiveAndFinalResults();
		
		// Cricket, baseball and match-time steps each set the shared separator, so their order
		// matters: a cricket sentence shows it, but a later baseball row with null text hides it
		// again.
		fillCricketSentence();
		
		fillBaseballSentence();
		
		fillMatchTimes();
	}
	
	private void showExtraRowSeparator(){
		View line = findViewById(R.id.extra_row_separator);
		if (line != null){
			line.setVisibility(VISIBLE);
		}
	}
	
	private void hideExtraRowSeparator(){
		View line = findViewById(R.id.extra_row_separator);
		if (line != null){
			line.setVisibility(GONE);
		}
	}
	
	private void fillMatchTimes() {
		// Entries map by position to the id table below, with index 0 the overall time and 1 to 5
		// the parts, so the array may hold at most six entries.
		int size = model.matchTimes.length;
		View matchTimesView = findViewById(R.id.match_times);
		if (matchTimesView != null){
			int[] views = new int[]{
				R.id.match_time_overall,
				R.id.match_time_part_1,
				R.id.match_time_part_2,
				R.id.match_time_part_3,
				R.id.match_time_part_4,
				R.id.match_time_part_5,
			};
			boolean anyFilled = false;
			for(int i = 0; i < size; i++){
				// Null entries leave their cell untouched; one non-null entry is enough to show
				// the whole row.
				if(model.matchTimes[i] != null){
					TextView matchTime = (TextView) findViewById(views[i]);
					matchTime.setText(model.matchTimes[i]);
					anyFilled = true;
				}
			}
			if(anyFilled){
				showExtraRowSeparator();
				matchTimesView.setVisibility(VISIBLE);
				//set label
				TextView description = (TextView) findViewById(R.id.match_time_label);
				description.setText(Translate.get("TRANS_DETAIL_MATCH_TIME") + ":");
			} else {
				hideExtraRowSeparator();
				matchTimesView.setVisibility(GONE);
			}
		}
	}
	
	protected void fillCricketSentence() {
		TextViewCustomFont extraLine = (TextViewCustomFont) findViewById(R.id.extra_row);
		if (extraLine != null){
			String sentence = model.eventModel.cricketSentenceProvider.build(model.eventModel);
			// A null sentence hides the whole parent container; the text is still set afterwards,
			// to null in that case.
			if(sentence == null){
				hideExtraRowSeparator();
				View container = (View) extraLine.getParent();
				container.setVisibility(GONE);
			} else {
				showExtraRowSeparator();
				View container = (View) extraLine.getParent();
				container.setVisibility(VISIBLE);
			}
			extraLine.setText(sentence);
		}
	}
	
	protected void fillBaseballSentence() {
		TextViewCustomFont extraLine = (TextViewCustomFont) findViewById(R.id.extra_row_baseball);
		if (extraLine != null){
			// Unlike the cricket row, a null text hides the container without clearing it, so
			// earlier text stays in the hidden view.
			String sentence = model.eventModel.getSummaryModel().textInfoRow;
			if(sentence == null){
				hideExtraRowSeparator();
				View container = (View) extraLine.getParent();
				container.setVisibility(GONE);
			} else {
				extraLine.setText(sentence);
				showExtraRowSeparator();
				View container = (View) extraLine.getParent();
				container.setVisibility(VISIBLE);
			}
		}
	}
	
	protected void fillParticipantsNames(){
		TextView homeTv = (TextView) findViewById(R.id.fragment_event_detail_tab_summary_horizontal_participant_home_name);
		TextView awayTv = (TextView) findViewById(R.id.fragment_event_detail_tab_summary_horizontal_participant_away_name);
		
		homeTv.setText(""+model.eventModel.homeNameRaw);
		awayTv.setText(""+model.eventModel.awayNameRaw);
		
		// make name bold of winner
		if(model.eventModel.winner == ParticipantType.HOME){
			// Only the winner's name is restyled; with no winner neither name is set back to the
			// normal style.
			homeTv.setTextAppearance(context, R.style.summaryParticipantTextWinner);
			
		}else if(model.eventModel.winner == ParticipantType.AWAY){
			awayTv.setTextAppearance(context, R.style.summaryParticipantTextWinner);
		}
	}
	
	protected void fillBestOf(){
		TextView tv;
		tv = (TextView) findViewById(R.id.fragment_event_detail_tab_summary_horizontal_results_best_of_frames);
		if(tv != null){
			tv.setText(model.eventModel.bestOfFrames);
		}
	}
	
	/**
	 * Ids missing from the inflated layout are ignored rather than failing.
	 */
	protected void setImageResource(int id, int resource){
		ImageView imageView;
		
		imageView = (ImageView) findViewById(id);
		if(imageView != null){
			imageView.setImageResource(resource);
		}
	}
	
	/**
	 * Like setImageResource, showView and hideView skip ids absent from the layout.
	 */
	protected void showView(int ressourceId){
		View v =  findViewById(ressourceId);
		if(v != null){
			v.setVisibility(View.VISIBLE);
		}
	}
	
	protected void hideView(int ressourceId){
		View v =  findViewById(ressourceId);
		if(v != null){
			v.setVisibility(View.GONE);
		}
	}
	
	protected void fillWinnerName(){
		TextView tv;
		
		tv = (TextView) findViewById(R.id.fragment_event_detail_tab_summary_horizontal_results_winner_name);
		if(tv != null){
			if(model.eventModel.winner != null){
				// Any non-null winner other than HOME shows the away name.
				tv.setText(model.eventModel.winner == ParticipantType.HOME ? model.eventModel.homeName : model.eventModel.awayName);
				tv.setVisibility(View.VISIBLE);
			}else{
				tv.setVisibility(View.GONE);
			}
		}
	}
	
	protected void fillFinalScore(){
		TextView finalScore = (TextView) findViewById(R.id.fragment_event_detail_tab_summary_horizontal_results_final_score);
		if (finalScore != null) {
			// The formatter comes from the sport-specific Dependency; only the first string of its
			// formatted result is shown.
			Dependency dep = Dependency.getForConfig(DependencyConfig.forSport(Sports.getById(model.eventModel.sportId)));
			String finalScoreText = dep.getEventResultsFormatter().forEventFinalScore().format(model.eventModel)[0];
			finalScore.setText(finalScoreText);
		}
	}
	
	/**
	 * For each result type present in results, the id name is built from the side prefix and the
	 * type's ident and resolved at runtime; a type without a matching TextView is logged and
	 * skipped.
	 */
	protected void fillResults(EnumMap<EventResultType, String> results, String participantPrefix){
		
		TextView tv;
		
		Set<Map.Entry<EventResultType, String>> resultSet = results.entrySet();
		
		Iterator<Map.Entry<EventResultType, String>> i = resultSet.iterator();
		
		while(i.hasNext()){
			
			Map.Entry<EventResultType, String> entry = i.next();
			EventResultType type = entry.getKey();
			
			String idName = "fragment_event_detail_tab_summary_horizontal_results_"+participantPrefix+"_"+type.getIdent();
			int id = resources.getIdentifier(idName, "id", context.getPackageName());
			
			View view = (View) findViewById(id);
			
			if(view instanceof TextView){
				
				tv = (TextView) view;
				tv.setText(""+entry.getValue());
				
				// the game result is shown only while the stage is not finished or interrupted
				if(!model.eventModel.isStageNotFinishedOrInterupted() && type.equals(EventResultType.GAME)){
					tv.setVisibility(View.GONE);
				}else{
					// Visibility is set in both branches so a cell hidden on an earlier fill shows
					// again.
					tv.setVisibility(View.VISIBLE);
				}
			}
			else{
				Kocka.log("Cannot find textview for result: "+idName, Kocka.Type.INFO); 
			}
		}
		
	}
	
	/**
	 * Live events emphasise the game cells when both exist, falling back to the current-result
	 * cells; non-live events with a winner reset the current cells to the plain style, and other
	 * cases change nothing.
	 */
	protected void highlightLiveAndFinalResults(){
		
		boolean hasWinner = model.eventModel.winner != null;
		
		TextView homeGame = (TextView) findViewById(resources.getIdentifier("fragment_event_detail_tab_summary_horizontal_results_home_"+EventResultType.GAME.getIdent(), "id", context.getPackageName()));
		TextView awayGame = (TextView) findViewById(resources.getIdentifier("fragment_event_detail_tab_summary_horizontal_results_away_"+EventResultType.GAME.getIdent(), "id", context.getPackageName()));
		
		TextView homeCurrent = (TextView) findViewById(resources.getIdentifier("fragment_event_detail_tab_summary_horizontal_results_home_"+EventResultType.CURRENT.getIdent(), "id", context.getPackageName()));
		TextView awayCurrent = (TextView) findViewById(resources.getIdentifier("fragment_event_detail_tab_summary_horizontal_results_away_"+EventResultType.CURRENT.getIdent(), "id", context.getPackageName()));
		
		if(model.eventModel.stageType == EventStageType.live.getId()){
			
			if(homeGame != null && awayGame != null){
				homeGame.setTextAppearance(context, R.style.summaryResultTextGameLive);
				awayGame.setTextAppearance(context, R.style.summaryResultTextGameLive);
				
			}else{
				if(homeCurrent != null && awayCurrent != null){
					homeCurrent.setTextAppearance(context, R.style.summaryCurrentResultTextLive);
					awayCurrent.setTextAppearance(context, R.style.summaryCurrentResultTextLive);
				}
			}
			
		}
		else{
			
			if(hasWinner){
				if(homeCurrent != null && awayCurrent != null){
					homeCurrent.setTextAppearance(context, R.style.summaryCurrentResultText);
					awayCurrent.setTextAppearance(context, R.style.summaryCurrentResultText);
				}
			}
		}
		
	}

}
