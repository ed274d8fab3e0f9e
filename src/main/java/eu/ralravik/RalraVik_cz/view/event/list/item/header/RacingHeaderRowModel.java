package eu.ralravik.RalraVik_cz.view.event.list.item.header;

/**
 * Header of a race stage: its times and info, and the column titles.
 */
public interface RacingHeaderRowModel {
    String info();

    long startTime();

    long endTime();

    boolean isFilled();

    boolean isMain();

    String[] textsColumns();

    int[] textsWidth();
}
