package eu.ralravik.javalib.data.event.lineup;

import java.util.List;

/**
 * Players of both teams placed on the field, line by line from the goalkeeper.
 */
public interface Formation {
    String getName();

    List<List<Player>> getLines(Team team);
}
