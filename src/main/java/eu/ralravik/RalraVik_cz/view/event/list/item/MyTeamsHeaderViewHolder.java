/*
 * Holds the views of a my-teams header row, looked up by id from the given root view, together
 * with the root itself.
 */
package eu.ralravik.RalraVik_cz.view.event.list.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;
import eu.ralravik.RalraVik_cz.view.MyTeamsIconView;

public class MyTeamsHeaderViewHolder {
    @Bind(R.id.country_name)
    public TextView countryName;
    @Bind(R.id.participant_name)
    public TextView participantName;
    @Bind(R.id.participant_logo)
    public ImageLoaderView participantImage;
    @Bind(R.id.my_teams_icon)
    public MyTeamsIconView myTeamsIconView;
    @Bind(R.id.participant_page_link)
    public View participantPageLink;

    public View root;

    public MyTeamsHeaderViewHolder(View root) {
        // ButterKnife fills each annotated field from the matching id under root, so the inflated
        // layout must contain all five ids.
        ButterKnife.bind(this, root);
        this.root = root;
    }
}
