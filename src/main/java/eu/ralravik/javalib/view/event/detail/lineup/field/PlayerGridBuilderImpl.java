package eu.ralravik.javalib.view.event.detail.lineup.field;

import eu.ralravik.javalib.data.event.lineup.Formation;
import eu.ralravik.javalib.data.event.lineup.Player;
import eu.ralravik.javalib.data.event.lineup.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Orders the formation lines across the field from left to right: home lines from the goalkeeper
 * on, then away lines ending with the away goalkeeper.
 */
public class PlayerGridBuilderImpl {

    public List<List<Player>> build(Formation formation) {
        List<List<Player>> columns = new ArrayList<>();
        if (formation == null) {
            return columns;
        }
        columns.addAll(formation.getLines(Team.HOME));
        List<List<Player>> awayLines = new ArrayList<>(formation.getLines(Team.AWAY));
        Collections.reverse(awayLines);
        columns.addAll(awayLines);
        return columns;
    }
}
