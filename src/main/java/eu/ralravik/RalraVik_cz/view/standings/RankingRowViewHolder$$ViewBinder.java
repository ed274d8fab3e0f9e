/*
 * Looks up the tvCountryName TextView in the source, casts it into
 * RankingRowViewHolder.countryName, and clears the field on unbind.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class RankingRowViewHolder$$ViewBinder<T extends RankingRowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a ranking row layout lacking tvCountryName fails at bind time.
    view = finder.findRequiredView(source, R.id.tvCountryName, "field 'countryName'");
    target.countryName = finder.castView(view, R.id.tvCountryName, "field 'countryName'");
  }

  @Override public void unbind(T target) {
    target.countryName = null;
  }
}
