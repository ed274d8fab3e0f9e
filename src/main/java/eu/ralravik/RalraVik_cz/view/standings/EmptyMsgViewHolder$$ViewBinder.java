/*
 * Looks up the no_match_msg TextView in the source through ButterKnife's Finder, casts it into
 * EmptyMsgViewHolder.msg, and nulls the field again on unbind.
 */
package eu.ralravik.RalraVik_cz.view.standings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class EmptyMsgViewHolder$$ViewBinder<T extends EmptyMsgViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, naming the quoted field, so a wrong layout
    // fails at bind time.
    view = finder.findRequiredView(source, R.id.no_match_msg, "field 'msg'");
    target.msg = finder.castView(view, R.id.no_match_msg, "field 'msg'");
  }

  @Override public void unbind(T target) {
    target.msg = null;
  }
}
