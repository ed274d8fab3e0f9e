package eu.ralravik.javalib.data.search;

/**
 * What every search result shows: logo, name, secondary name (the country) and sport.
 */
public interface ResultItemModel {
    String getLogo();

    String getName();

    String getSecondaryName();

    int getSportId();
}
