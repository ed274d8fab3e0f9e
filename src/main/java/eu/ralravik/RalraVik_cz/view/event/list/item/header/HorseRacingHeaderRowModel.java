package eu.ralravik.RalraVik_cz.view.event.list.item.header;

/**
 * Header of a horse race: times, going, prize money, horse age and length.
 */
public interface HorseRacingHeaderRowModel {
    String info();

    long startTime();

    long endTime();

    boolean isFilled();

    String going();

    String prizeMoney();

    String horseAge();

    String raceLength();
}
