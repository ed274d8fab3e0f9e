/*
 * Butter Knife binder that looks up the R.id.tvHeader view in the source, casts it and assigns it
 * to categoryName, and clears that field on unbind.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.view.View;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class CategoryNameViewHolder$$ViewBinder<T extends CategoryNameViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'categoryName'");
    target.categoryName = finder.castView(view, R.id.tvHeader, "field 'categoryName'");
  }

  @Override public void unbind(T target) {
    target.categoryName = null;
  }
}
