/*
 * Binds the scratch row holder's four fields to views found by id. Each view is looked up as
 * required and then cast to the field's type, and unbind sets the same four fields to null. The
 * ids match the @Bind annotations on PlayersRowViewHolder.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.scratch.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

/**
 * A ButterKnife view binder for binding / unbinding views of the holder.
 *
 * @param <T> The view holder type that will be used with this view binder.
 */
public class PlayersRowViewHolder$$ViewBinder<T extends PlayersRowViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found under the source; the quoted field name is
    // used in that error message.
    view = finder.findRequiredView(source, R.id.scratchPlayerHome, "field 'homeName'");
    target.homeName = finder.castView(view, R.id.scratchPlayerHome, "field 'homeName'");
    view = finder.findRequiredView(source, R.id.scratchPlayerAway, "field 'awayName'");
    target.awayName = finder.castView(view, R.id.scratchPlayerAway, "field 'awayName'");
    view = finder.findRequiredView(source, R.id.homeFlag, "field 'homeFlag'");
    target.homeFlag = finder.castView(view, R.id.homeFlag, "field 'homeFlag'");
    view = finder.findRequiredView(source, R.id.awayFlag, "field 'awayFlag'");
    target.awayFlag = finder.castView(view, R.id.awayFlag, "field 'awayFlag'");
  }

  /**
   * Dropping the references lets the holder outlive its views without keeping them.
   */
  @Override public void unbind(T target) {
    target.homeName = null;
    target.awayName = null;
    target.homeFlag = null;
    target.awayFlag = null;
  }
}
