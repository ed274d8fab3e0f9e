package eu.ralravik.RalraVik_cz.view.event.detail.header.noduel;

import eu.ralravik.RalraVik_cz.App;

/**
 * Kinds of value columns of a columns race row, with the column width.
 */
public enum ColumnsDetailType {
    TIME(70),
    GAP(60),
    POINTS(50),
    LENGTH_SKI_JUMP(50),
    COUNT_SKI_JUMP(40),
    SHOOTING_BIATHLON(40);

    private final int widthDp;

    ColumnsDetailType(int widthDp) {
        this.widthDp = widthDp;
    }

    /**
     * @return width in pixels
     */
    public int getWidth() {
        return (int) (widthDp * App.getContext().getResources().getDisplayMetrics().density);
    }
}
