/*
 * Binds the league header's name, country name and country flag views to the target's fields
 * through ButterKnife, and clears them again on unbind.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.view.View;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class LeagueHeaderView$$ViewBinder<T extends LeagueHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind with an error naming the field when the layout lacks this
    // id.
    view = finder.findRequiredView(source, R.id.league_name, "field 'leagueName'");
    target.leagueName = finder.castView(view, R.id.league_name, "field 'leagueName'");
    view = finder.findRequiredView(source, R.id.country_name, "field 'countryName'");
    target.countryName = finder.castView(view, R.id.country_name, "field 'countryName'");
    view = finder.findRequiredView(source, R.id.country_flag, "field 'countryFlag'");
    target.countryFlag = finder.castView(view, R.id.country_flag, "field 'countryFlag'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields stops the target from holding views after it is unbound.
    target.leagueName = null;
    target.countryName = null;
    target.countryFlag = null;
  }
}
