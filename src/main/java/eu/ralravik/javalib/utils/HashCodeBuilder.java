package eu.ralravik.javalib.utils;

/**
 * Builds a hash code from several values, in the order they are added.
 */
public class HashCodeBuilder {

    private int hashCode = 17;

    public static HashCodeBuilder getBuilder() {
        return new HashCodeBuilder();
    }

    public HashCodeBuilder addValue(int value) {
        hashCode = 31 * hashCode + value;
        return this;
    }

    /**
     * Null adds 0.
     */
    public HashCodeBuilder addValue(Object value) {
        return addValue(value == null ? 0 : value.hashCode());
    }

    public int toHashCode() {
        return hashCode;
    }
}
