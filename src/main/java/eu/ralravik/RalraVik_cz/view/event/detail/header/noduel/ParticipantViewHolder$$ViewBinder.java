/*
 * Connects ParticipantViewHolder's six annotated fields to views for ButterKnife. findRequiredView
 * throws when an id is missing from the layout, and the field name goes into the error message.
 * castView gives each view its field's type. unbind sets all six back to null. root has no
 * annotation and is left alone here.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.MyTeamsIconView;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;

public class ParticipantViewHolder$$ViewBinder<T extends ParticipantViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.playerName = finder.castView((View) finder.findRequiredView(source, R.id.player_name, "field 'playerName'"), R.id.player_name, "field 'playerName'");
        target.countryName = finder.castView((View) finder.findRequiredView(source, R.id.player_country_name, "field 'countryName'"), R.id.player_country_name, "field 'countryName'");
        target.ranking = finder.castView((View) finder.findRequiredView(source, R.id.player_ranking, "field 'ranking'"), R.id.player_ranking, "field 'ranking'");
        target.countryFlag = finder.castView((View) finder.findRequiredView(source, R.id.player_country_flag, "field 'countryFlag'"), R.id.player_country_flag, "field 'countryFlag'");
        target.playerImage = finder.castView((View) finder.findRequiredView(source, R.id.player_image, "field 'playerImage'"), R.id.player_image, "field 'playerImage'");
        target.myTeamsIcon = finder.castView((View) finder.findRequiredView(source, R.id.my_teams_icon, "field 'myTeamsIcon'"), R.id.my_teams_icon, "field 'myTeamsIcon'");
    }

    @Override
    public void unbind(T target) {
        target.playerName = null;
        target.countryName = null;
        target.ranking = null;
        target.countryFlag = null;
        target.playerImage = null;
        target.myTeamsIcon = null;
    }
}
