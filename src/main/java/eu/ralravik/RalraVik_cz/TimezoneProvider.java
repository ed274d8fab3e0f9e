package eu.ralravik.RalraVik_cz;

/**
 * Offset of the device time zone from UTC in whole hours.
 */
public interface TimezoneProvider {

    int getTimeZoneHoursOffset();
}
