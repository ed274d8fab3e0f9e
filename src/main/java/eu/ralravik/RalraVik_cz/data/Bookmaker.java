/*
 * Plain data holder for a bookmaker's bet type, bonus text, id and label, each set on its own
 * through a setter.
 */
package eu.ralravik.RalraVik_cz.data;

/**
 * Main bookmaker of a sport as the list feed sets it.
 */
public class Bookmaker {
    /**
     * Both int fields stay 0 until their setters run; the class gives those numbers no meaning
     * itself.
     */
    private int betType;
    /**
     * The text fields stay null until set, so readers must handle null.
     */
    private String bonus;
    private int bookmakerId;
    private String label;

    public int getBetType() {
        return betType;
    }

    public void setBetType(int betType) {
        this.betType = betType;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public int getBookmakerId() {
        return bookmakerId;
    }

    public void setBookmakerId(int bookmakerId) {
        this.bookmakerId = bookmakerId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
