/*
 * A group title row in the head-to-head list. It draws itself through the H2H view filler, passing
 * its list position and the fake list item controller from the tab settings.
 */
package eu.ralravik.RalraVik_cz.data.event.h2h;

import android.view.View;

import eu.ralravik.RalraVik_cz.view.EventH2HViewFiller;
import eu.ralravik.RalraVik_cz.view.ViewFiller;
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment;

public class HeaderRow implements TabFragment.TabListableInterface {
    public String title;

    @Override
    public View fillView(TabFragment.DetailTabSettings settings) {
        return EventH2HViewFiller.fillHeaderView(settings.inflater(), settings.convertView(), settings.parent(), this, settings.position(), settings.fakeListItemController());
    }

    @Override
    public ViewFiller.ViewModel viewModel() {
        throw new RuntimeException();
    }

    @Override
    public ViewType getViewType() {
        return ViewType.DEFAULT;
    }
}
