/*
 * Maps each supported sport to an icon resolver built from its own table of incident types and
 * drawable resources; callers pick the constant and ask it for the resolver. Each table is built
 * once, when the enum is initialised, and is shared by all users.
 */
package eu.ralravik.RalraVik_cz.view.event.icon;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.data.EventIncidentType;

/**
 * Enum containing resources related to different sport type
 */
public enum IncidentIcons {
    /**
     * Soccer uses one substitution drawable for players coming in and going out, and one penalty
     * drawable for both a penalty kick and a missed penalty.
     */
    SOCCER(
            new MapIncidentIconResolver.Builder()
                    .add(EventIncidentType.GOAL, R.drawable.incident_icon_soccer_ball)
                    .add(EventIncidentType.OWN_GOAL, R.drawable.incident_icon_soccer_own_goal)
                    .add(EventIncidentType.SUBSTITUTION_IN, R.drawable.incident_icon_common_substitution2)
                    .add(EventIncidentType.SUBSTITUTION_OUT, R.drawable.incident_icon_common_substitution2)
                    .add(EventIncidentType.RED_CARD, R.drawable.incident_icon_soccer_red_card)
                    .add(EventIncidentType.YELLOW_CARD, R.drawable.incident_icon_soccer_yellow_card)
                    .add(EventIncidentType.VIRTUAL_YELLOW_RED_CARD, R.drawable.incident_icon_soccer_yellow_red_card)
                    .add(EventIncidentType.PENALTY_KICK, R.drawable.incident_icon_common_penalty_missed2)
                    .add(EventIncidentType.PENALTY_MISSED, R.drawable.incident_icon_common_penalty_missed2)

                    .build()
    ),

    /**
     * Hockey lists only goals, assists and substitutions; the two substitution types share one
     * drawable.
     */
    HOCKEY(
            new MapIncidentIconResolver.Builder()
                    .add(EventIncidentType.GOAL, R.drawable.incident_icon_hockey_puck)
                    .add(EventIncidentType.ASSISTANCE, R.drawable.incident_icon_hockey_asist)
                    .add(EventIncidentType.SUBSTITUTION_OUT, R.drawable.incident_icon_common_substitution2)
                    .add(EventIncidentType.SUBSTITUTION_IN, R.drawable.incident_icon_common_substitution2)

                    .build()
    ),

    /**
     * Handball reuses the soccer yellow-card and red-card drawables rather than having its own.
     */
    HANDBALL(
            new MapIncidentIconResolver.Builder()
                    .add(EventIncidentType.GOAL, R.drawable.incident_icon_handball_ball)
                    .add(EventIncidentType.YELLOW_CARD, R.drawable.incident_icon_soccer_yellow_card)
                    .add(EventIncidentType.RED_CARD, R.drawable.incident_icon_soccer_red_card)

                    .build()
    ),

    /**
     * Behind and rushed behind show the same drawable, so the icon alone does not tell them apart.
     */
    AUSSIE_RULES(
            new MapIncidentIconResolver.Builder()
                    .add(EventIncidentType.GOAL, R.drawable.incident_icon_aussie_rules_ball2)
                    .add(EventIncidentType.BEHIND, R.drawable.incident_icon_aussie_rules_behind)
                    .add(EventIncidentType.BEHIND_RUSHED, R.drawable.incident_icon_aussie_rules_behind)

                    .build()
    );

    private final IncidentIconResolver incidentIconResolver;

    /**
     * The parameter named Sport holds the resolver and is stored unchanged.
     */
    IncidentIcons(IncidentIconResolver Sport) {
        this.incidentIconResolver = Sport;
    }

    public IncidentIconResolver getIncidentIconResolver() {
        return incidentIconResolver;
    }

}
