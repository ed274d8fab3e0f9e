/*
 * Fills the league page view holder's header, menu, content and league header fields from the
 * layout through ButterKnife, and clears all four on unbind.
 */
package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.view.View;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class LeaguePageFragment$ViewHolder$$ViewBinder<T extends LeaguePageFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_view, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.header_view, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.menu_view, "field 'menuView'");
    target.menuView = finder.castView(view, R.id.menu_view, "field 'menuView'");
    // The content_view id feeds the field named tabsContentView. The message string names the
    // field, not the id.
    view = finder.findRequiredView(source, R.id.content_view, "field 'tabsContentView'");
    target.tabsContentView = finder.castView(view, R.id.content_view, "field 'tabsContentView'");
    view = finder.findRequiredView(source, R.id.league_header_view, "field 'leagueHeaderView'");
    target.leagueHeaderView = finder.castView(view, R.id.league_header_view, "field 'leagueHeaderView'");
  }

  @Override public void unbind(T target) {
    // Clearing each field lets the holder drop its views once it is unbound.
    target.headerView = null;
    target.menuView = null;
    target.tabsContentView = null;
    target.leagueHeaderView = null;
  }
}
