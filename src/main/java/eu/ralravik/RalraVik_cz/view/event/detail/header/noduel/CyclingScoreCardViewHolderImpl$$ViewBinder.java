/*
 * Connects CyclingScoreCardViewHolderImpl's fields to views for ButterKnife. bind looks each id up
 * with findOptionalView, so an id missing from the layout leaves that field null instead of
 * failing. castView gives each found view the field's type. unbind sets all five references back
 * to null.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.view.View;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;

public class CyclingScoreCardViewHolderImpl$$ViewBinder<T extends CyclingScoreCardViewHolderImpl> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.rank = finder.castView(finder.<TextViewCustomFont>findOptionalView(source, R.id.player_rank, null), R.id.player_rank, "field 'rank'");
        target.timeOverall = finder.castView(finder.<TextViewCustomFont>findOptionalView(source, R.id.time_overall, null), R.id.time_overall, "field 'timeOverall'");
        target.timeGap = finder.castView(finder.<TextViewCustomFont>findOptionalView(source, R.id.time_gap, null), R.id.time_gap, "field 'timeGap'");
        target.stageName = finder.castView(finder.<TextViewCustomFont>findOptionalView(source, R.id.stage_name, null), R.id.stage_name, "field 'stageName'");
        // The row root is stored as a plain View, so it needs no cast.
        target.view = (View) finder.findOptionalView(source, R.id.race_stage_row, null);
    }

    @Override
    public void unbind(T target) {
        target.rank = null;
        target.timeOverall = null;
        target.timeGap = null;
        target.stageName = null;
        target.view = null;
    }
}
