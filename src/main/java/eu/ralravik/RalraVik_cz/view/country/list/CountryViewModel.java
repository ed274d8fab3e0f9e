package eu.ralravik.RalraVik_cz.view.country.list;

/**
 * What a country row shows.
 */
public interface CountryViewModel {
    int getCountryId();

    String getCountryName();
}
