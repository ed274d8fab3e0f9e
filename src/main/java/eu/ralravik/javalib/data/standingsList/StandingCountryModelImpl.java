/*
 * Mutable country holder: builders write the public fields directly and the getters return them,
 * and the id stays 0 until it is set.
 */
package eu.ralravik.javalib.data.standingsList;

public class StandingCountryModelImpl implements StandingCountryModel {
    public int countryId;
    public String countryName;

    @Override
    public int getCountryId() {
        return countryId;
    }

    @Override
    public String getCountryName() {
        return countryName;
    }
}
