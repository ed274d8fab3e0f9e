/*
 * Looks up the rank, the stage name, three value cells and the row view of a stage row in the
 * source and stores them on the holder; unbind clears the same fields.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.view.View;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

/**
 * Binds one stage row's views; the holder builds its columns array from them after binding.
 */
public class ColumnsDetailHolder$$ViewBinder<T extends ColumnsDetailHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and castView converts the view
    // to the field's type; the quoted text names the field in that failure.
    view = finder.findRequiredView(source, R.id.tvPlayerRank, "field 'rank'");
    target.rank = finder.castView(view, R.id.tvPlayerRank, "field 'rank'");
    view = finder.findRequiredView(source, R.id.tvPlayerStage, "field 'stageName'");
    target.stageName = finder.castView(view, R.id.tvPlayerStage, "field 'stageName'");
    view = finder.findRequiredView(source, R.id.tvColumn0, "field 'tvColumn0'");
    target.tvColumn0 = finder.castView(view, R.id.tvColumn0, "field 'tvColumn0'");
    view = finder.findRequiredView(source, R.id.tvColumn1, "field 'tvColumn1'");
    target.tvColumn1 = finder.castView(view, R.id.tvColumn1, "field 'tvColumn1'");
    view = finder.findRequiredView(source, R.id.tvColumn2, "field 'tvColumn2'");
    target.tvColumn2 = finder.castView(view, R.id.tvColumn2, "field 'tvColumn2'");
    // The row itself is stored as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.layoutStageRow, "field 'view'");
    target.view = view;
  }

  /**
   * Nulling every field drops the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.rank = null;
    target.stageName = null;
    target.tvColumn0 = null;
    target.tvColumn1 = null;
    target.tvColumn2 = null;
    target.view = null;
  }
}
