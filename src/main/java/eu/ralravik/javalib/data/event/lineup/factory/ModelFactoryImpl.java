/*
 * Makes each lineup model as an anonymous class over captured final values. Each make copies the
 * incoming lists into new ArrayLists wrapped as unmodifiable, so a builder may keep adding after
 * build without changing what it already built. Every accessor returns a new factory object, and
 * the models have no setters. Groups, formations and scratch-free lineups hold home and away lists
 * apart and choose between them by Team, and the lineup records when it was made.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable lineup models.
 */
public class ModelFactoryImpl implements ModelFactory {

    @Override
    public LineupFactory lineup() {
        // A new factory is made on each call; it holds no state of its own, so keeping one or
        // calling lineup() again gives the same behaviour.
        return new LineupFactory() {
            @Override
            public Lineup make(final String formationName, List<Formation> formations, List<Group> groups) {
                // Copy before wrapping: a wrapper alone would be a view of the builder's list and
                // would follow its later addFormation calls.
                final List<Formation> formationList = Collections.unmodifiableList(new ArrayList<>(formations));
                final List<Group> groupList = Collections.unmodifiableList(new ArrayList<>(groups));
                // Read once at make time, in milliseconds, not at each lastUpdate call, so the
                // value stays fixed for the lineup's whole life.
                final long lastUpdate = System.currentTimeMillis();
                return new Lineup() {
                    @Override
                    public String getFormationName() {
                        return formationName;
                    }

                    @Override
                    public List<Formation> getFormations() {
                        return formationList;
                    }

                    @Override
                    public List<Group> getGroups() {
                        return groupList;
                    }

                    @Override
                    public long lastUpdate() {
                        return lastUpdate;
                    }
                };
            }
        };
    }

    @Override
    public GroupFactory group() {
        return new GroupFactory() {
            @Override
            public Group make(final String name, final GroupType type, List<Player> homePlayers, List<Player> awayPlayers) {
                // Home and away are copied separately; the Player objects themselves are shared
                // with the builder, not copied.
                final List<Player> home = Collections.unmodifiableList(new ArrayList<>(homePlayers));
                final List<Player> away = Collections.unmodifiableList(new ArrayList<>(awayPlayers));
                return new Group() {
                    @Override
                    public String getName() {
                        return name;
                    }

                    @Override
                    public GroupType getType() {
                        return type;
                    }

                    @Override
                    public List<Player> getPlayers(Team team) {
                        // Any value other than HOME, null included, returns the away list.
                        return team == Team.HOME ? home : away;
                    }
                };
            }
        };
    }

    @Override
    public FormationFactory formation() {
        return new FormationFactory() {
            @Override
            public Formation make(final String name, List<List<Player>> homeLines, List<List<Player>> awayLines) {
                // Only the outer list is copied; each inner line stays the object passed in, and
                // lines made by formationLine() are already unmodifiable copies.
                final List<List<Player>> home = Collections.unmodifiableList(new ArrayList<>(homeLines));
                final List<List<Player>> away = Collections.unmodifiableList(new ArrayList<>(awayLines));
                return new Formation() {
                    @Override
                    public String getName() {
                        return name;
                    }

                    @Override
                    public List<List<Player>> getLines(Team team) {
                        // As in the group, anything but HOME, null included, gives the away lines.
                        return team == Team.HOME ? home : away;
                    }
                };
            }
        };
    }

    @Override
    public FormationLineFactory formationLine() {
        return new FormationLineFactory() {
            @Override
            public List<Player> make(List<Player> players) {
                // A line is a plain list, so the copy and the unmodifiable wrapper are the whole
                // model; player order is kept.
                return Collections.unmodifiableList(new ArrayList<>(players));
            }
        };
    }

    @Override
    public PlayerFactory player() {
        return new PlayerFactory() {
            @Override
            public Player make(final String name, final String shortName, final int number, final int countryId, final Team team,
                               final PlayerType type, List<Incident> incidents) {
                // Incidents are copied like the other lists; the Incident objects inside are
                // shared, not copied.
                final List<Incident> incidentList = Collections.unmodifiableList(new ArrayList<>(incidents));
                return new Player() {
                    @Override
                    public String getId() {
                        // The factory takes no id, so every player made here reports null, like
                        // the placeholder player.
                        return null;
                    }

                    @Override
                    public String getName() {
                        // Strings and enums are returned as given, null included; defaults such as
                        // number -1 come from PlayerBuilder, not from here.
                        return name;
                    }

                    @Override
                    public String getShortName() {
                        return shortName;
                    }

                    @Override
                    public int getNumber() {
                        return number;
                    }

                    @Override
                    public int getCountryId() {
                        return countryId;
                    }

                    @Override
                    public Team getTeam() {
                        return team;
                    }

                    @Override
                    public PlayerType getType() {
                        return type;
                    }

                    @Override
                    public List<Incident> getIncidents() {
                        return incidentList;
                    }
                };
            }
        };
    }

    @Override
    public IncidentFactory incident() {
        return new IncidentFactory() {
            @Override
            public Incident make(final int id) {
                // Captures only the type id; no equals is defined, so two incidents with the same
                // id are still different objects.
                return new Incident() {
                    @Override
                    public int getId() {
                        return id;
                    }
                };
            }
        };
    }
}
