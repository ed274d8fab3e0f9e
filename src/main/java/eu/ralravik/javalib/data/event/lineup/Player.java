/*
 * Declares the read side of a lineup player and supplies one shared placeholder whose getters
 * return fixed blank values: a null id and team, empty names and incident list, number -1, country
 * 0 and the ordinary player type.
 */
package eu.ralravik.javalib.data.event.lineup;

import java.util.Collections;
import java.util.List;

/**
 * A lineup player.
 */
public interface Player {
    /**
     * Fills an empty place of a formation line.
     */
    Player EMPTY_PLAYER_PLACEHOLDER = new Player() {
        @Override
        public String getId() {
            return null;
        }

        @Override
        public String getName() {
            return "";
        }

        @Override
        public String getShortName() {
            return "";
        }

        @Override
        public int getNumber() {
            // Same -1 that PlayerBuilder keeps when no number was set, so a placeholder and an
            // unnumbered player report the same number.
            return -1;
        }

        @Override
        public int getCountryId() {
            return 0;
        }

        @Override
        public Team getTeam() {
            return null;
        }

        @Override
        public PlayerType getType() {
            return PlayerType.PLAYER;
        }

        @Override
        public List<Incident> getIncidents() {
            return Collections.emptyList();
        }
    };

    String getId();

    String getName();

    String getShortName();

    int getNumber();

    int getCountryId();

    Team getTeam();

    PlayerType getType();

    List<Incident> getIncidents();
}
