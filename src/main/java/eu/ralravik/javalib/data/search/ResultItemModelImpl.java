/*
 * Immutable holder of the four values every search result shows: all fields are final, they are
 * set only in the constructor, and each getter returns its field unchanged.
 */
package eu.ralravik.javalib.data.search;

public class ResultItemModelImpl implements ResultItemModel {
    private final String logo;
    private final String name;
    private final String secondaryName;
    private final int sportId;

    /**
     * No value is checked, so null strings reach the getters as they were given.
     */
    public ResultItemModelImpl(String logo, String name, String secondaryName, int sportId) {
        this.logo = logo;
        this.name = name;
        this.secondaryName = secondaryName;
        this.sportId = sportId;
    }

    @Override
    public String getLogo() {
        return logo;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSecondaryName() {
        return secondaryName;
    }

    @Override
    public int getSportId() {
        return sportId;
    }
}
