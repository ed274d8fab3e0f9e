package eu.ralravik.javalib.data.standingsList;

/**
 * Country of a standings list entry.
 */
public interface StandingCountryModel {
    int getCountryId();

    String getCountryName();
}
