/*
 * Shows an event's info text in a TextViewCustomFont and appends a translated final-result-only
 * notice when the event has only a final result. Both public overloads reduce an EventModel or an
 * EventInfoModel to the same two values for the private method.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header;

import android.view.View;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.data.EventModel;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;

public class EventInfoFiller {

    public static void fillEventInfo(EventModel eventModel, TextViewCustomFont textView){
        fillEventInfo(eventModel.eventInfo, eventModel.hasOnlyFinalResult(), textView);
    }

    public static void fillEventInfo(EventInfoModel eventInfoModel, TextViewCustomFont textView){
        fillEventInfo(eventInfoModel.getEventInfo(), eventInfoModel.hasOnlyFinalResult(), textView);
    }

    /**
     * A null textView does nothing. Example: info "Round 2" with final-only gives "Round 2", a
     * newline, then "short - long" notice; null or empty info with final-only gives the notice
     * alone; empty info without final-only hides the view as GONE.
     */
    private static void fillEventInfo(String eventInfo, boolean hasOnlyFinalResult, TextViewCustomFont textView){
        if (textView != null) {
            String info = eventInfo;
            if (hasOnlyFinalResult) {
                String finalResultOnly = Translate.get("TRANS_FINAL_RESULT_ONLY_SHORT") + " - " + Translate.get("TRANS_FINAL_RESULT_ONLY");
                if (info != null && !info.equals("")){
                    info += "\n" + finalResultOnly;
                } else {
                    info = finalResultOnly;
                }
            }
            if (info != null && !info.equals("")) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(info);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
