/*
 * Connects HeaderViewHolder's resultLabel field to the view with id resultLabel; findRequiredView
 * fails if the layout lacks it, and unbind clears the field again.
 */
package eu.ralravik.RalraVik_cz.view.rankingList;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class HeaderViewHolder$$ViewBinder<T extends HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.resultLabel, "field 'resultLabel'");
        target.resultLabel = finder.castView(view, R.id.resultLabel, "field 'resultLabel'");
    }

    @Override
    public void unbind(T target) {
        target.resultLabel = null;
    }
}
