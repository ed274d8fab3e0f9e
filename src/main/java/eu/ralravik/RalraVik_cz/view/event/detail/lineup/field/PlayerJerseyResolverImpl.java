/*
 * Picks a jersey drawable id per player from the three given at construction; a goalkeeper jersey
 * of 0 means goalkeepers wear their team's jersey.
 */
package eu.ralravik.RalraVik_cz.view.event.detail.lineup.field;

import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.PlayerType;
import eu.ralravik.javalib.data.event.lineup.Team;

/**
 * Home and away jerseys, and a jersey of their own for goalkeepers.
 */
public class PlayerJerseyResolverImpl implements PlayerJerseyResolver {
    private final int homeJersey;
    private final int awayJersey;
    private final int goalkeeperJersey;

    /**
     * For sports without goalkeepers.
     */
    public PlayerJerseyResolverImpl(int homeJersey, int awayJersey) {
        // Passing 0 turns the goalkeeper case off.
        this(homeJersey, awayJersey, 0);
    }

    public PlayerJerseyResolverImpl(int homeJersey, int awayJersey, int goalkeeperJersey) {
        this.homeJersey = homeJersey;
        this.awayJersey = awayJersey;
        this.goalkeeperJersey = goalkeeperJersey;
    }

    @Override
    public int getJersey(Player player) {
        if (player.getType() == PlayerType.GOALKEEPER && goalkeeperJersey != 0) {
            return goalkeeperJersey;
        }
        // Only AWAY gives the away jersey; any other team value, null included, gives the home
        // one.
        return player.getTeam() == Team.AWAY ? awayJersey : homeJersey;
    }
}
