/*
 * Binds the views of a RacingMyTeamsEventHolder from a layout root in ButterKnife's binder form.
 * Each field is found by id, cast to its field type, and set to null again in unbind. The quoted
 * field name is used in the error ButterKnife raises when a required view is missing or has the
 * wrong type.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.MyGamesIconView;

public class RacingMyTeamsEventHolder$$ViewBinder<T extends RacingMyTeamsEventHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so every one of
    // these six ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.myGamesButton, "field 'myGamesIconView'");
    target.myGamesIconView = finder.castView(view, R.id.myGamesButton, "field 'myGamesIconView'");
    view = finder.findRequiredView(source, R.id.race_title, "field 'raceTitle'");
    target.raceTitle = finder.castView(view, R.id.race_title, "field 'raceTitle'");
    view = finder.findRequiredView(source, R.id.country_flag, "field 'countryFlag'");
    target.countryFlag = finder.castView(view, R.id.country_flag, "field 'countryFlag'");
    view = finder.findRequiredView(source, R.id.player_rank, "field 'playerRank'");
    target.playerRank = finder.castView(view, R.id.player_rank, "field 'playerRank'");
    view = finder.findRequiredView(source, R.id.event_odd1, "field 'oddsValue'");
    target.oddsValue = finder.castView(view, R.id.event_odd1, "field 'oddsValue'");
    // No cast is needed because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.event_odds_container, "field 'oddsContainer'");
    target.oddsContainer = view;
  }

  /**
   * Nulls all six fields so the holder stops referencing views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.myGamesIconView = null;
    target.raceTitle = null;
    target.countryFlag = null;
    target.playerRank = null;
    target.oddsValue = null;
    target.oddsContainer = null;
  }
}
