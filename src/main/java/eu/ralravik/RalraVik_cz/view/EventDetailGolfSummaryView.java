/*
 * Renders a golf round summary as two score-card halves: holes 1 to 9 in the first part and 10 to
 * 18 in the second, each with a par row and up to two result rows. initView casts the model to a
 * GolfRound and caches the part and container views once. It then sets up the rows for duel,
 * stroke or Stableford play and hands the per-hole maps to fillResults. Cells are found by
 * building id names from hole numbers and resolving them through getViewById, whose per-layout
 * cache persists across calls. fillParticipantResult and setResultColor colour each score cell by
 * its result type.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.event.summary.GolfResultTypes;
import eu.ralravik.RalraVik_cz.data.event.summary.GolfRound;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

import java.util.HashMap;

public class EventDetailGolfSummaryView extends AbstractEventDetailSummaryView {

	protected View layoutPart1;
	protected View layoutPart2;
	
	protected View layoutPart1HomeResultsContainer;
	protected View layoutPart1AwayResultsContainer;
	
	protected View layoutPart2HomeResultsContainer;
	protected View layoutPart2AwayResultsContainer;
	
	/**
	 * Guards initLayoutVars so the part and container references are looked up once per view
	 * instance, however often initView runs.
	 */
	protected boolean layoutInitialized = false;
	
	/**
	 * Cache keyed first by the layout searched and then by id name; a lookup that found nothing is
	 * stored as null and is not retried for that layout.
	 */
	protected HashMap<View, HashMap<String, View>> viewById = new HashMap<View, HashMap<String, View>>();
	
	public EventDetailGolfSummaryView(Context context) {
		super(context);
	}
	
	public EventDetailGolfSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public EventDetailGolfSummaryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	public EventDetailGolfSummaryView(Context context, LayoutInflater inflater) {
		super(context, inflater);
	}
	
	/**
	 * Both parts use the same child ids, so each container is searched inside its own part rather
	 * than from the root, where the first match found would be returned for both.
	 */
	protected void initLayoutVars(){
		layoutPart1 = findViewById(R.id.layout_part_1);
		layoutPart2 = findViewById(R.id.layout_part_2);
		
		layoutPart1HomeResultsContainer = layoutPart1.findViewById(R.id.home_results_container);
		layoutPart1AwayResultsContainer = layoutPart1.findViewById(R.id.away_results_container);
		
		layoutPart2HomeResultsContainer = layoutPart2.findViewById(R.id.home_results_container);
		layoutPart2AwayResultsContainer = layoutPart2.findViewById(R.id.away_results_container);
	}
	
	@Override
	protected void initView(TabFragment.DetailTabSettings detailTabSettings) {
		
		super.initView(detailTabSettings);
		
		// Assumes the model set up by the superclass is a GolfRound; any other model type throws
		// ClassCastException here.
		GolfRound model = (GolfRound) this.model;
		
		if(!layoutInitialized){
			initLayoutVars();
			layoutInitialized = true;
		}
		
		View header = layoutPart2.findViewById(R.id.header_wrap);
		header.setBackgroundResource(R.drawable.detail_tab_bg_summary_header_bothborder);
		
		// Duel mode shows both names in both parts, stroke play hides the second row, and
		// Stableford keeps the second row but labels it with the translated status text.
		if(model.eventModel.league.isDuel()){
			// "player" event where you play with some opponent
			layoutPart1AwayResultsContainer.setVisibility(View.VISIBLE);
			((TextView)layoutPart1HomeResultsContainer.findViewById(R.id.participant_name)).setText(model.eventModel.homeName);
			((TextView)layoutPart1AwayResultsContainer.findViewById(R.id.participant_name)).setText(model.eventModel.awayName);
			
			layoutPart2AwayResultsContainer.setVisibility(View.VISIBLE);
			((TextView)layoutPart2HomeResultsContainer.findViewById(R.id.participant_name)).setText(model.eventModel.homeName);
			((TextView)layoutPart2AwayResultsContainer.findViewById(R.id.participant_name)).setText(model.eventModel.awayName);
			
			layoutPart1AwayResultsContainer.setBackgroundResource(ContextCompat.getColor(context, R.color.transparent));
			
		}else if(!model.eventModel.league.isGolfStableford()){
			// "normal" golf with players top result for each hole
			layoutPart1AwayResultsContainer.setVisibility(View.GONE);
			layoutPart2AwayResultsContainer.setVisibility(View.GONE);
			
			layoutPart1HomeResultsContainer.setBackgroundResource(ContextCompat.getColor(context, R.color.transparent));
			
		}else{
			// stableford
			layoutPart1AwayResultsContainer.setBackgroundResource(ContextCompat.getColor(context, R.color.transparent));
			((TextView)layoutPart1AwayResultsContainer.findViewById(R.id.participant_name)).setText(Translate.get("TRANS_GOLF_STATUS"));
			((TextView)layoutPart2AwayResultsContainer.findViewById(R.id.participant_name)).setText(Translate.get("TRANS_GOLF_STATUS"));
		}
		
		fillResults(
				model.parByHole, 
				model.scoreByHoleHome, 
				model.resultTypeByHoleHome, 
				model.scoreByHoleAway, 
				model.resultTypeByHoleAway
				);
	}
	
	/**
	 * Resolves the id name to a runtime id via getIdentifier and searches it under layout,
	 * memoising the view per layout; an unknown name yields id 0.
	 */
	protected View getViewById(View layout, String idName){
		
		if(!viewById.containsKey(layout)){
			viewById.put(layout, new HashMap<String, View>());
		}
		
		if(!viewById.get(layout).containsKey(idName)){
			int id = resources.getIdentifier(idName, "id", context.getPackageName());
			
			viewById.get(layout).put(idName, layout.findViewById(id));
		}
		
		return viewById.get(layout).get(idName);
		
	}
	
	/**
	 * Walks i from 1 to 19 with three layout cursors: par and hole numbers come from homeLayout,
	 * the first score row from awayLayout and the second from statusLayout, all switching from
	 * part 1 to part 2 after hole 9.
	 */
	protected void fillResults(
			HashMap<Integer, Integer> parByHole, 
			HashMap<Integer, String> scoreByHoleHome, 
			HashMap<Integer, GolfResultTypes> resultTypeByHoleHome,  
			HashMap<Integer, String> scoreByHoleAway, 
			HashMap<Integer, GolfResultTypes> resultTypeByHoleAway){
		
		View homeLayout = layoutPart1;
		View awayLayout = layoutPart1HomeResultsContainer;
		View statusLayout = layoutPart1AwayResultsContainer;
		
		for(int i = 1; i < 20; i++){
			
			// Ids are numbered per part, so hole 12 uses suffix 3 (12 - 9) inside part 2, while
			// holes 1 to 9 keep their own number in part 1.
			int indexHole = i;
			if(indexHole >= 10){
				indexHole -= 9;
			}
			
			TextView parView = (TextView) getViewById(homeLayout, "fragment_event_detail_tab_summary_horizontal_results_PAR_"+indexHole);
			TextView numberView = (TextView) getViewById(homeLayout, "header_text_"+indexHole);
			
			// Missing cells and holes absent from parByHole are skipped, leaving any earlier text
			// in place.
			if(parView != null){
				if(parByHole.containsKey(i)){
					parView.setText(""+parByHole.get(i));
				}
			}
			
			TextView holeResult = (TextView) getViewById(awayLayout, "fragment_event_detail_tab_summary_horizontal_results_SCORE_"+indexHole);
			if(holeResult != null){
				fillParticipantResult(context, scoreByHoleHome, resultTypeByHoleHome, holeResult, i);
			}
			
			holeResult = (TextView) getViewById(statusLayout, "fragment_event_detail_tab_summary_horizontal_results_SCORE_"+indexHole);
			// The second row is filled only when away scores exist; the first row is always passed
			// on, and a null home map clears its cells.
			if(scoreByHoleAway != null && holeResult != null){
				fillParticipantResult(context, scoreByHoleAway, resultTypeByHoleAway, holeResult, i);
			}
			
			// The header shows the real hole number i, not the per-part suffix, so part 2 headers
			// read from 10.
			if(numberView != null){
				numberView.setText(""+i);
			}
			
			// holes 10-18 go to the second part of the layout
			if(i==9){
				homeLayout = layoutPart2;
				awayLayout = layoutPart2HomeResultsContainer;
				statusLayout = layoutPart2AwayResultsContainer;
			}
		}
	}
	
	/**
	 * A score with a result type takes that type's background and text colours; a score without a
	 * type gets white on black_like; a missing score gets the same colours and empties the text,
	 * so a reused cell drops its old value.
	 */
	private static void fillParticipantResult(
			Context ctx,
			HashMap<Integer, String> scoreByHoleHome,
			HashMap<Integer, GolfResultTypes> resultTypeByHoleHome,
			TextView view, 
			int holeIndex
			){
		
		if(scoreByHoleHome != null && scoreByHoleHome.containsKey(holeIndex)){
			view.setText(""+scoreByHoleHome.get(holeIndex));
	
			if(resultTypeByHoleHome != null && resultTypeByHoleHome.containsKey(holeIndex)){
				setResultColor(ContextCompat.getColor(ctx, resultTypeByHoleHome.get(holeIndex).getColor()), view);
				view.setTextColor(ContextCompat.getColor(ctx, resultTypeByHoleHome.get(holeIndex).getTextColor()));
			}else{
				setResultColor(ContextCompat.getColor(ctx, R.color.white), view);
				view.setTextColor(ContextCompat.getColor(ctx, R.color.black_like));
			}
			
		}else{
			view.setText("");
			setResultColor(ContextCompat.getColor(ctx, R.color.white), view);
			view.setTextColor(ContextCompat.getColor(ctx, R.color.black_like));
		}
	}
	
	/**
	 * mutate() gives this view its own drawable state, so recolouring the result_value layer
	 * leaves other views sharing that drawable unchanged; the background must be a LayerDrawable
	 * whose result_value layer is a GradientDrawable, or the casts throw.
	 */
	private static void setResultColor(int color, View view){
		LayerDrawable activeDrawable = (LayerDrawable) view.getBackground().mutate();
		GradientDrawable bodyDrawable = (GradientDrawable) activeDrawable.findDrawableByLayerId(R.id.result_value);
		bodyDrawable.setColor(color);
		
		view.setBackgroundDrawable(activeDrawable);
		
	}

	
}
