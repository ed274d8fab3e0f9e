/*
 * Connects RaceRowViewHolder's four view fields to views in the inflated row by id;
 * ButterKnife.bind locates this class through its $$ViewBinder name. findRequiredView fails when
 * an id is absent from the layout, castView converts to the field's type, and unbind nulls the
 * same four fields.
 */
package eu.ralravik.RalraVik_cz.view.participantPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;

public class RaceRowViewHolder$$ViewBinder<T extends RaceRowViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted label only names the field in the error raised when the view is missing or of
        // the wrong type.
        view = finder.findRequiredView(source, R.id.race_flag, "field 'countryFlag'");
        target.countryFlag = finder.castView(view, R.id.race_flag, "field 'countryFlag'");
        view = finder.findRequiredView(source, R.id.racer_rank, "field 'rank'");
        target.rank = finder.castView(view, R.id.racer_rank, "field 'rank'");
        view = finder.findRequiredView(source, R.id.race_name, "field 'raceTitle'");
        target.raceTitle = finder.castView(view, R.id.race_name, "field 'raceTitle'");
        view = finder.findRequiredView(source, R.id.race_time, "field 'time'");
        target.time = finder.castView(view, R.id.race_time, "field 'time'");
    }

    @Override
    public void unbind(T target) {
        // root is not touched, since it is assigned by the holder's constructor rather than bound
        // here.
        target.countryFlag = null;
        target.rank = null;
        target.raceTitle = null;
        target.time = null;
    }
}
