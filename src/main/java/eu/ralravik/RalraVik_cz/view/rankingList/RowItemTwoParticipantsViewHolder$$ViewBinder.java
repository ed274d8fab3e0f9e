/*
 * Connects the six view fields of RowItemTwoParticipantsViewHolder, two flags, two names, rank and
 * result, to views in the inflated row by id. ButterKnife.bind locates this class through its
 * $$ViewBinder name. Each findRequiredView fails when its id is absent, castView converts to the
 * field's type, and unbind nulls all six fields again.
 */
package eu.ralravik.RalraVik_cz.view.rankingList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class RowItemTwoParticipantsViewHolder$$ViewBinder<T extends RowItemTwoParticipantsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted label only names the field in the error raised when the view is missing or of
        // the wrong type.
        view = finder.findRequiredView(source, R.id.participant1_flag, "field 'flag1'");
        target.flag1 = finder.castView(view, R.id.participant1_flag, "field 'flag1'");
        view = finder.findRequiredView(source, R.id.participant1_name, "field 'name1'");
        target.name1 = finder.castView(view, R.id.participant1_name, "field 'name1'");
        view = finder.findRequiredView(source, R.id.participant2_flag, "field 'flag2'");
        target.flag2 = finder.castView(view, R.id.participant2_flag, "field 'flag2'");
        view = finder.findRequiredView(source, R.id.participant2_name, "field 'name2'");
        target.name2 = finder.castView(view, R.id.participant2_name, "field 'name2'");
        // rank and result use the same ids as the one-participant row, so DefaultItemFiller can
        // fill both kinds of row.
        view = finder.findRequiredView(source, R.id.rank, "field 'rank'");
        target.rank = finder.castView(view, R.id.rank, "field 'rank'");
        view = finder.findRequiredView(source, R.id.result, "field 'result'");
        target.result = finder.castView(view, R.id.result, "field 'result'");
    }

    @Override
    public void unbind(T target) {
        target.flag1 = null;
        target.name1 = null;
        target.flag2 = null;
        target.name2 = null;
        target.rank = null;
        target.result = null;
    }
}
