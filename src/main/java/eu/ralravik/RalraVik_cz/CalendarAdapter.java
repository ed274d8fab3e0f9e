/*
 * Builds the calendar menu rows from an array of date labels. A row's position minus the
 * configured range gives its day offset, so the row at index calendarRange is offset 0. The row
 * whose offset equals the selected day gets the selected layout, and its neighbours above and
 * below get shadow backgrounds. Offset 0, or the translated "today" label, is shown in bold.
 */
package eu.ralravik.RalraVik_cz;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.config.Config;
import eu.ralravik.RalraVik_cz.config.Keys;
import eu.ralravik.RalraVik_cz.view.CustomFont;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.javalib.utils.NumberUtils;

public class CalendarAdapter extends ArrayAdapter<String> {
		private LayoutInflater inflater;
		private int day;
		private final int calendarRange;
		
		public CalendarAdapter(EventListActivity context, int text, String[] values) {
			super(context, text, values);
			inflater = LayoutInflater.from(context);
			calendarRange = NumberUtils.parseIntSafe(Config.get(Keys.CALENDAR_RANGE));
		}
		
		/**
		 * Offset relative to the centre row: with a range of 7 and day 0, position 7 is selected,
		 * position 8 gets the bottom shadow and position 6 the top shadow.
		 */
		public void setDay(int day) {
			this.day = day;
		}
		
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	// convertView is never reused; each call inflates a new row.
	    	View rowView = convertView;
	    	try {
		    	if(position - calendarRange == day) {
		    		rowView = inflater.inflate(R.layout.listview_calendar_menu_date_selected_layout, parent, false);
		    		rowView.setBackgroundResource(R.drawable.calendar_selected_bg);
		    		// The tag records whether this row is the selected one (true) or not (false).
		    		rowView.setTag(true);
		    	} else {
		    		rowView = inflater.inflate(R.layout.listview_calendar_menu_date_layout, parent, false);
		    		rowView.setTag(false);
		    	}
	    	
	    	
	    	
	    	if( (position - calendarRange) == day + 1 )
	    		rowView.setBackgroundResource(R.drawable.calendar_bottom_shadow);
	    	else if ( (position - calendarRange) == day - 1 )
	    		rowView.setBackgroundResource(R.drawable.calendar_top_shadow);
	    	} catch (Throwable e) {
	    		// Errors are logged and the row is still filled in; if inflation threw, rowView is
	    		// still convertView.
	    		Kocka.log("Problem with setting background on calendar row.", e);
	    	}
	    	if(position == calendarRange || getItem(position).equals(Translate.get("TRANS_DAY_TODAY")))
	    		((TextViewCustomFont) rowView.findViewById(R.id.date_string)).setFontWeight(CustomFont.FontWeight.bold);
	    	
	    	((TextView) rowView.findViewById(R.id.date_string)).setText(getItem(position));
	    	return rowView;
	    }
	}
