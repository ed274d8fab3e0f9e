/*
 * Three groups of missing players, each giving a translated title and a player filter. The filter
 * keeps a player by comparing his unsure flag with the group's Boolean.
 */
package eu.ralravik.RalraVik_cz.data.event.scratch;

import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.javalib.data.event.lineup.scratch.Player;
import eu.ralravik.javalib.data.event.lineup.scratch.PlayerFilter;
import eu.ralravik.javalib.data.event.lineup.scratch.PlayersGroup;

/**
 * Groups of missing players: all of them, the sure ones and the doubtful (unsure) ones.
 */
public enum PlayersGroupImpl implements PlayersGroup {
    /**
     * A null flag means no check, so this group keeps every player; it shares its title key with
     * the sure group.
     */
    MISSING_PLAYERS("TRANS_DETAIL_MISSING_PLAYERS", null),
    SURE_MISSING_PLAYERS("TRANS_DETAIL_MISSING_PLAYERS", false),
    UNSURE_MISSING_PLAYERS("TRANS_DETAIL_QUESTIONABLE_PLAYERS", true);

    private final String titleKey;
    private final Boolean unsure;

    PlayersGroupImpl(String titleKey, Boolean unsure) {
        this.titleKey = titleKey;
        this.unsure = unsure;
    }

    @Override
    public String getTitle() {
        return Translate.get(titleKey);
    }

    @Override
    public PlayerFilter getPlayerFilter() {
        return new PlayerFilter() {
            @Override
            public boolean accept(Player player) {
                // False keeps only sure players and true only unsure ones.
                return unsure == null || player.isUnsure() == unsure;
            }
        };
    }
}
