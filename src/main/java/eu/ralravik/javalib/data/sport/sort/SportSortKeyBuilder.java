package eu.ralravik.javalib.data.sport.sort;

import eu.ralravik.javalib.data.sort.SortKeyBuilder;
import eu.ralravik.javalib.utils.StringUtils;

/**
 * Popular sports first by their order ("A007"), then the others by name ("BTennis").
 */
public class SportSortKeyBuilder implements SortKeyBuilder<SportSortKeyParams> {
    @Override
    public String getSortKey(SportSortKeyParams params) {
        return params.isPopular()
                ? "A" + StringUtils.padLeft(String.valueOf(params.getOrderInList()), 3, "0")
                : "B" + params.getMenuName();
    }
}
