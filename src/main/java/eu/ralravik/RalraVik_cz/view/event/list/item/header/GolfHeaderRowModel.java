package eu.ralravik.RalraVik_cz.view.event.list.item.header;

/**
 * Header of a golf tournament: times, par and prize money.
 */
public interface GolfHeaderRowModel {
    boolean isGolfStableford();

    long startTime();

    long endTime();

    boolean isFilled();

    String prizeMoney();

    String par();
}
