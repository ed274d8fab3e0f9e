/*
 * Shows a standings decision note, holding the same tag and text as a qualification note but drawn
 * by the decision-specific view filler instead of the qualification one.
 */
package eu.ralravik.RalraVik_cz.data.standings;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventStandingViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

public class DesicionInfo extends QualificationInfo {


    public DesicionInfo(String tag, String info) {
        super(tag, info);
    }

    @Override
    public void resetLiveData() {
        // do nothing
    }

    /**
     * Same arguments as the parent's qualification fill; only the filler method differs, so this
     * row type looks different while sharing the parent's data.
     */
    @Override
    public View fillView(TabFragment.DetailTabSettings dts) {
        return EventStandingViewFiller.fillDecisionInfo(
                dts.inflater(),
                dts.convertView(),
                dts.parent(),
                this,
                dts.position(),
                dts.fakeAdapter()
        );
    }
}
