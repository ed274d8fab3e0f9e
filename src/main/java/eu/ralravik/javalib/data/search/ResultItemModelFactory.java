/*
 * Creates the common search result item from its four display values.
 */
package eu.ralravik.javalib.data.search;

public interface ResultItemModelFactory {
    ResultItemModel make(String logo, String name, String secondaryName, int sportId);
}
