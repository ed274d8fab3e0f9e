package eu.ralravik.RalraVik_cz.data.sort;

/**
 * Writes a sport id as a part of a sort key.
 */
public interface SportIdFormatter {
    String format(int sportId);
}
