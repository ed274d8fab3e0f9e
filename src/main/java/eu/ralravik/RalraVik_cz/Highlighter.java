package eu.ralravik.RalraVik_cz;

import android.os.SystemClock;

import java.util.EnumMap;

/**
 * Remembers which values of an event changed lately, so the list can show them highlighted for a
 * while.
 */
public class Highlighter {
    /**
     * How long a changed value stays highlighted, in ms.
     */
    public static final long HIGHLIGHT_DURATION = 60000;

    public enum Type {
        HOME_CURRENT_SCORE, AWAY_CURRENT_SCORE, PAR_DIFF, PLAYER_HOLE, PLAYER_RANK,
        COLUMNS_NONE, COLUMNS_POINTS, COLUMNS_TIME_GAP, COLUMNS_SHOOTING, COLUMNS_JUMP1, COLUMNS_JUMP2, COLUMNS_JUMPS_COUNT
    }

    private final EnumMap<Type, Long> highlighted = new EnumMap<>(Type.class);
    private boolean updated;
    private boolean updatedDetail;

    public synchronized void highlight(Type type) {
        highlighted.put(type, SystemClock.elapsedRealtime());
        updated = true;
        updatedDetail = true;
    }

    public synchronized boolean isHighlighted(Type type) {
        Long time = highlighted.get(type);
        return time != null && SystemClock.elapsedRealtime() - time < HIGHLIGHT_DURATION;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public void setUpdatedDetail(boolean updatedDetail) {
        this.updatedDetail = updatedDetail;
    }
}
