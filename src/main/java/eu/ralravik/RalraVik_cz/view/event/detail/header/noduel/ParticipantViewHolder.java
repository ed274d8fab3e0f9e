/*
 * Public-field holder for one participant's name, country, ranking, flag, photo and my-teams icon,
 * bound in the constructor. root is not bound, so the code that owns the holder must assign it
 * before GolfViewFiller sets its visibility.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.MyTeamsIconView;
import eu.ralravik.RalraVik_cz.view.TextViewCustomFont;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIcon;
import eu.ralravik.RalraVik_cz.view.util.span.TextViewWithIconImpl;

public class ParticipantViewHolder {
    @Bind(R.id.player_name) public TextViewCustomFont playerName;
    @Bind(R.id.player_country_name) public TextViewCustomFont countryName;
    @Bind(R.id.player_ranking) public TextViewCustomFont ranking;
    @Bind(R.id.player_country_flag) public ImageView countryFlag;
    @Bind(R.id.player_image) public ImageLoaderView playerImage;
    @Bind(R.id.my_teams_icon) public MyTeamsIconView myTeamsIcon;
    public View root;
    /**
     * A separate helper instance is created for each holder.
     */
    public TextViewWithIcon textViewWithIcon = new TextViewWithIconImpl();

    public ParticipantViewHolder(View rootView) {
        ButterKnife.bind(this, rootView);
    }
}
