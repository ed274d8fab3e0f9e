/*
 * Binds the three views a standings row needs (country name, flag image and league label), looking
 * each one up by id in the source and casting it to its field's type. Unbind clears all three.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class RowViewHolder$$ViewBinder<T extends RowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so any layout used with RowViewHolder must contain tvCountryName,
    // country_flag and league, or bind throws.
    view = finder.findRequiredView(source, R.id.tvCountryName, "field 'countryName'");
    target.countryName = finder.castView(view, R.id.tvCountryName, "field 'countryName'");
    view = finder.findRequiredView(source, R.id.country_flag, "field 'flag'");
    target.flag = finder.castView(view, R.id.country_flag, "field 'flag'");
    view = finder.findRequiredView(source, R.id.league, "field 'leagueName'");
    target.leagueName = finder.castView(view, R.id.league, "field 'leagueName'");
  }

  /**
   * Unbind nulls every field that bind set, so the holder keeps no views afterwards.
   */
  @Override public void unbind(T target) {
    target.countryName = null;
    target.flag = null;
    target.leagueName = null;
  }
}
