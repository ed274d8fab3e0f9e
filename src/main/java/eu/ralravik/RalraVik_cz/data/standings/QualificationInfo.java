/*
 * Holds one standings note as a tag plus its text and draws it as a row through the qualification
 * view filler. It has no live values, so a live-data reset leaves it unchanged. The decision-note
 * subclass reuses these fields and swaps only the filler.
 */
package eu.ralravik.RalraVik_cz.data.standings;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventStandingViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

public class QualificationInfo extends TableTabListable {
    public String tag;
    public String info;
    public QualificationInfo(String tag, String info) {
        super();
        this.tag = tag;
        this.info = info;
    }

    @Override
    public View fillView(TabFragment.DetailTabSettings dts) {
        return EventStandingViewFiller.fillQualificationInfo(
                dts.inflater(),
                dts.convertView(),
                dts.parent(),
                this,
                dts.position(),
                dts.fakeAdapter()
        );
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new RuntimeException("Unimplemented");
    }

    @Override
    public void resetLiveData() {
        // do nothing
    }

}
