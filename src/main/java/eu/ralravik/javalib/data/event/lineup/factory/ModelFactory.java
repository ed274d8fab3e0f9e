/*
 * Groups six factories, one for each lineup model, each taking the values its builder collects;
 * every builder gets its one factory through its constructor, so the ModelFactory implementation
 * decides how all these models are made.
 */
package eu.ralravik.javalib.data.event.lineup.factory;

import eu.ralravik.javalib.data.event.lineup.Formation;
import eu.ralravik.javalib.data.event.lineup.Group;
import eu.ralravik.javalib.data.event.lineup.GroupType;
import eu.ralravik.javalib.data.event.lineup.Incident;
import eu.ralravik.javalib.data.event.lineup.Lineup;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.PlayerType;
import eu.ralravik.javalib.data.event.lineup.Team;

import java.util.List;

/**
 * Makes the lineup models the builders assemble.
 */
public interface ModelFactory {
    LineupFactory lineup();

    GroupFactory group();

    FormationFactory formation();

    FormationLineFactory formationLine();

    PlayerFactory player();

    IncidentFactory incident();

    interface LineupFactory {
        Lineup make(String formationName, List<Formation> formations, List<Group> groups);
    }

    interface GroupFactory {
        Group make(String name, GroupType type, List<Player> homePlayers, List<Player> awayPlayers);
    }

    interface FormationFactory {
        Formation make(String name, List<List<Player>> homeLines, List<List<Player>> awayLines);
    }

    /**
     * A formation line has no model type of its own: it is a List of players, so this factory only
     * decides how that list is stored.
     */
    interface FormationLineFactory {
        List<Player> make(List<Player> players);
    }

    interface PlayerFactory {
        /**
         * Arguments follow PlayerBuilder's fields in order; there is no id parameter.
         */
        Player make(String name, String shortName, int number, int countryId, Team team, PlayerType type, List<Incident> incidents);
    }

    interface IncidentFactory {
        Incident make(int id);
    }
}
