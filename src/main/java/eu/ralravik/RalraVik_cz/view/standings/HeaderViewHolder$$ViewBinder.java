/*
 * Looks up the textHeaderCountry TextView in the source, casts it into HeaderViewHolder.txt, and
 * nulls it on unbind; it leaves root untouched.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class HeaderViewHolder$$ViewBinder<T extends HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a header layout without textHeaderCountry makes bind throw.
    view = finder.findRequiredView(source, R.id.textHeaderCountry, "field 'txt'");
    target.txt = finder.castView(view, R.id.textHeaderCountry, "field 'txt'");
  }

  @Override public void unbind(T target) {
    target.txt = null;
  }
}
