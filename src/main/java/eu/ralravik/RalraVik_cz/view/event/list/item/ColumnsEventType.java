package eu.ralravik.RalraVik_cz.view.event.list.item;

import eu.ralravik.RalraVik_cz.App;

/**
 * Result columns of a columns row, each with its width in dp.
 */
public enum ColumnsEventType {
    POINTS(45),
    RIDES(30),
    POINTS_BY_RIDES(45),
    TIME_GAP(60),
    TIME_GAP_TIME(60),
    SHOOTING_BIATHLON(35),
    LENGTH_SKI_JUMP_1(40),
    LENGTH_SKI_JUMP_2(40),
    COUNT_SKI_JUMP(30);

    private final int widthDp;

    ColumnsEventType(int widthDp) {
        this.widthDp = widthDp;
    }

    /**
     * Width in pixels.
     */
    public int getWidth() {
        return Math.round(widthDp * App.getContext().getResources().getDisplayMetrics().density);
    }
}
