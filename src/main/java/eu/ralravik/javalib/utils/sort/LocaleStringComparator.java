package eu.ralravik.javalib.utils.sort;

import java.text.Collator;
import java.util.Comparator;

/**
 * Compares strings by the rules of the default locale; null counts as empty.
 */
public class LocaleStringComparator implements Comparator<String> {

    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(String a, String b) {
        return collator.compare(a == null ? "" : a, b == null ? "" : b);
    }
}
