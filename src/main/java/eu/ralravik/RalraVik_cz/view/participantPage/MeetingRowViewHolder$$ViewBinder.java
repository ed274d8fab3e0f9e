/*
 * Butter Knife binder for MeetingRowViewHolder: it binds R.id.race_title to raceName and
 * R.id.player_rank to result from the source, and nulls both on unbind. root is not handled here
 * because the holder's constructor sets it.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.view.View;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class MeetingRowViewHolder$$ViewBinder<T extends MeetingRowViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.race_title, "field 'raceName'");
    target.raceName = finder.castView(view, R.id.race_title, "field 'raceName'");
    view = finder.findRequiredView(source, R.id.player_rank, "field 'result'");
    target.result = finder.castView(view, R.id.player_rank, "field 'result'");
  }

  @Override public void unbind(T target) {
    target.raceName = null;
    target.result = null;
  }
}
