package eu.ralravik.RalraVik_cz.data.event.summary;

import eu.ralravik.RalraVik_cz.data.EventModel;

import java.util.HashMap;

/**
 * One golf round of the summary: par, score and result type of each hole for both players.
 */
public class GolfRound extends Vertical {
    public final HashMap<Integer, Integer> parByHole = new HashMap<>();
    public HashMap<Integer, String> scoreByHoleHome;
    public HashMap<Integer, GolfResultTypes> resultTypeByHoleHome;
    public HashMap<Integer, String> scoreByHoleAway;
    public HashMap<Integer, GolfResultTypes> resultTypeByHoleAway;

    public GolfRound(EventModel eventModel) {
        super(eventModel);
    }
}
