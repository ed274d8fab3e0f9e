package eu.ralravik.RalraVik_cz.data;

/**
 * Odds of one bookmaker for an event (pre-match or live), as the bookmaker feeds send them.
 */
public class EventBookmakerModel {
    public int id = -1;
    public String name;
    public String bonus;
    public String url;
    public int bettingType;
    public String[] odds;

    public void clear() {
        id = -1;
        name = null;
        bonus = null;
        url = null;
        bettingType = 0;
        odds = null;
    }
}
