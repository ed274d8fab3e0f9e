/*
 * Lays out one incident row of a match summary (time, an icon group and a text/assistance pair)
 * and mirrors it for the home or away side. initView inflates the row into this RelativeLayout and
 * starts in the home arrangement. setLayout first reorders the texts through initTexts; only when
 * the side changes does it flip the time, icon and text anchoring and the text gravity.
 * setWrapSubIncidents only takes effect through a later setLayout call, because the orientation is
 * applied only there.
 */
package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;

public class EventDetailSummaryIncidentView extends RelativeLayout {

	private TextView time;
	private ViewGroup icon;
	private TextView text;
	private TextView assistance;
	private LinearLayout textWrap;

	public static enum Layouts {
		home, away;
	}
	
	/**
	 * Side currently applied to the layout rules; it starts as home, so setLayout(home) on a fresh
	 * view changes only the text order.
	 */
	private Layouts layout;
	private Context context;
	private LayoutInflater inflater;
	private boolean wrapSubIncidents = false;
	
	public EventDetailSummaryIncidentView(Context context) {
		super(context);
		this.context = context;
		initView(null);
	}

	public EventDetailSummaryIncidentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView(attrs);
	}

	public EventDetailSummaryIncidentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initView(attrs);
	}

	/**
	 * Reuses the caller's inflater; the other constructors obtain one from the system service in
	 * initView.
	 */
	public EventDetailSummaryIncidentView(Context context, LayoutInflater inflater) {
		super(context);
		this.context = context;
		this.inflater = inflater;
		initView(null);
	}

	private void initView(AttributeSet attrs) {
		
		if(inflater == null){
			inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			if (inflater == null){
				throw new AssertionError("LayoutInflater not found.");
			}
		}

		// With attachToRoot true the inflated children sit directly under this view, which the
		// findViewById calls below rely on.
		inflater.inflate(R.layout.fragment_event_detail_tab_summary_incident_layout, this, true);

		time = (TextView) findViewById(R.id.time);
		icon = (ViewGroup) findViewById(R.id.icon);
		text = (TextView) findViewById(R.id.text);
		assistance = (TextView) findViewById(R.id.assistance);
		textWrap = (LinearLayout) findViewById(R.id.textWrap);

		layout = Layouts.home;
		
	}
	
	/**
	 * Defines the direction in which sub incidents are displayed.
	 * 
	 * @param wrapSubIncidents true - sub incidents are underneath, false next to each other
	 */
	public void setWrapSubIncidents(boolean wrapSubIncidents) {
		this.wrapSubIncidents = wrapSubIncidents;
	}

	/**
	 * In horizontal mode the text must come first on the home side and the assistance first on the
	 * away side; when the first child is on the wrong side, the two children are swapped by
	 * re-adding them in reverse order.
	 */
	protected void initTexts(Layouts layout){
		
		if(wrapSubIncidents){
			textWrap.setOrientation(LinearLayout.VERTICAL);
		}else{
			textWrap.setOrientation(LinearLayout.HORIZONTAL);
			
			
			View child0 = textWrap.getChildAt(0);
			View child1 = textWrap.getChildAt(1);
			
			// if not valid change order
			if(	layout == Layouts.away && child0.getId() == R.id.text ||
				layout == Layouts.home && child0.getId() == R.id.assistance
				){
				
				textWrap.removeAllViews();
				textWrap.addView(child1, 0);
				textWrap.addView(child0, 1);
			}
		}
		
	}
	
	public TextView getTime() {
		return time;
	}

	public ImageView getIcon() {
		return getIcons(0);
	}
	
	/**
	 * Position is where icon should be placed (counted from left)
	 */
	public ImageView getIcons(int position) {
		return (ImageView) icon.getChildAt(position);
	}

	public TextView getText() {
		return text;
	}

	public TextView getAssistance() {
		return assistance;
	}

	
	/**
	 * Moves the anchor of rule {@code from} to rule {@code to}
	 * @param from {RIGHT/LEFT}_OF
	 * @param to {LEFT/RIGHT}_OF
	 */
	private void changeAligntTo(LayoutParams rel, int from, int to){
		// Example: a LEFT_OF rule pointing at some anchor view becomes RIGHT_OF that same anchor,
		// and the LEFT_OF rule is cleared to 0.
		int id = rel.getRules()[from];
		
		rel.addRule(from, 0);
		rel.addRule(to, id);
	}
	
	public void setLayout(Layouts layout) {
		
		// Runs before the change check so the text order and orientation follow the current wrap
		// setting even when the side is unchanged.
		initTexts(layout);
		
		if (this.layout != layout) {
			switch (layout) {
			case home:
				LayoutParams timeLP = (LayoutParams) time.getLayoutParams();
				// The opposite parent alignment is cleared first, since RelativeLayout would
				// otherwise keep both rules.
				timeLP.addRule(ALIGN_PARENT_RIGHT, 0);
				timeLP.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				time.setLayoutParams(timeLP);

				LayoutParams iconLP = (LayoutParams) icon.getLayoutParams();
				changeAligntTo(iconLP, LEFT_OF, RIGHT_OF);
				icon.setLayoutParams(iconLP);

				LayoutParams textsLP = (LayoutParams) textWrap.getLayoutParams();
				changeAligntTo(textsLP, LEFT_OF, RIGHT_OF);
				textWrap.setLayoutParams(textsLP);
				
				alignAllTextChilds(textWrap, Gravity.LEFT);
				
				break;

			case away:
				LayoutParams timeLPR = (LayoutParams) time.getLayoutParams();
				timeLPR.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
				timeLPR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				time.setLayoutParams(timeLPR);

				LayoutParams iconLPR = (LayoutParams) icon.getLayoutParams();
				// Icon and texts move from the right of their anchor to its left, mirroring the
				// home arrangement.
				changeAligntTo(iconLPR, RIGHT_OF, LEFT_OF);
				
				icon.setLayoutParams(iconLPR);

				LayoutParams textsLPR = (LayoutParams) textWrap.getLayoutParams();
				changeAligntTo(textsLPR, RIGHT_OF, LEFT_OF);
				textWrap.setLayoutParams(textsLPR);
				
				alignAllTextChilds(textWrap, Gravity.RIGHT);
				
				break;
			}
			this.layout = layout;
		}
	}

	/**
	 * @param gravity Gravity.TOP|Gravity.BOTTOM|Gravity.LEFT|Gravity.RIGHT
	 */
	protected static void alignAllTextChilds(LinearLayout wrap, int gravity) {
		// Gravity is set on the wrapper and on each direct TextView child; children of other types
		// keep theirs.
		wrap.setGravity(gravity);
		for (int i = 0; i < wrap.getChildCount(); i++) {
			View childView = wrap.getChildAt(i);
			if (childView instanceof TextView) {
				((TextView) childView).setGravity(gravity);
			}
		}
	}
	
}
