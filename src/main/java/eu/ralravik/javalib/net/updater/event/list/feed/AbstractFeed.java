package eu.ralravik.javalib.net.updater.event.list.feed;

/**
 * Feed named by a prefix and its parameters joined by '_', e.g. "f_1_0" for sport 1, today. The
 * project type ends the name of feeds that depend on it.
 */
abstract class AbstractFeed implements Feed {
    private final String type;
    private final String name;
    private final boolean withProjectType;

    AbstractFeed(String type, boolean withProjectType, String prefix, Object... params) {
        StringBuilder sb = new StringBuilder(prefix);
        for (Object param : params) {
            sb.append('_').append(param);
        }
        this.type = type;
        this.name = sb.toString();
        this.withProjectType = withProjectType;
    }

    @Override
    public String getUrl(String projectType) {
        return withProjectType ? name + "_" + projectType : name;
    }

    @Override
    public String getFeedType() {
        return type;
    }

    @Override
    public Feed getUpdateFeed() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && name.equals(((AbstractFeed) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
