package eu.ralravik.RalraVik_cz.data.sort;

import eu.ralravik.javalib.utils.StringUtils;

/**
 * Sport id padded with zeros to three digits, so ids sort in numeric order.
 */
public class SportIdFormatterImpl implements SportIdFormatter {
    @Override
    public String format(int sportId) {
        return StringUtils.padLeft(String.valueOf(sportId), 3, "0");
    }
}
