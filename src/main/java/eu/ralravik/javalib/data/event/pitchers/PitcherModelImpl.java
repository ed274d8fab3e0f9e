/*
 * Mutable bean for one pitcher; wins and losses are kept as the strings given and never parsed, so
 * any value, empty or null included, passes through unchanged.
 */
package eu.ralravik.javalib.data.event.pitchers;

/**
 * A pitcher with his season wins and losses.
 */
public class PitcherModelImpl {
    private String name;
    private String wins;
    private String losses;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWins() {
        return wins;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

    public String getLosses() {
        return losses;
    }

    public void setLosses(String losses) {
        this.losses = losses;
    }
}
