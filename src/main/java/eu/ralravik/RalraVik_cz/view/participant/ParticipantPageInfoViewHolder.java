/*
 * Finds the header views once by id. The participant fillers write into these fields, and each
 * variant chooses which of the team line, rank and age to fill or hide.
 */
package eu.ralravik.RalraVik_cz.view.participant;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.view.ImageLoaderView;

/**
 * Views of the participant page header: image, name, country flag, team or country line, rank
 * and age.
 */
public class ParticipantPageInfoViewHolder {
    public final ImageLoaderView image;
    public final TextView name;
    public final ImageView countryFlag;
    public final TextView teamName;
    public final TextView rank;
    public final TextView age;

    public ParticipantPageInfoViewHolder(View view) {
        image = (ImageLoaderView) view.findViewById(R.id.player_image);
        name = (TextView) view.findViewById(R.id.player_name);
        countryFlag = (ImageView) view.findViewById(R.id.player_country_flag);
        // Shows either the country name or the parent name, depending on which filler runs.
        teamName = (TextView) view.findViewById(R.id.player_country_name);
        rank = (TextView) view.findViewById(R.id.player_ranking);
        age = (TextView) view.findViewById(R.id.player_age);
    }
}
