package eu.ralravik.RalraVik_cz.view;

import android.text.Spannable;
import android.text.SpannableString;

/**
 * Marks the parts of a text that may be shortened when it does not fit its view: the label may be
 * ellipsized, hideable ranges (e.g. the second and later icons) may be left out.
 */
public class TextViewSpannableTrim {

    /**
     * Marks a label that may be ellipsized.
     */
    public static class EllipsizeSpan {
    }

    /**
     * Marks a range that may be hidden.
     */
    public static class HideableSpan {
    }

    public static CharSequence ellipsizeText(String text) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new EllipsizeSpan(), 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static void setHideableSpan(Spannable spannable, int start, int end) {
        spannable.setSpan(new HideableSpan(), Math.max(0, start), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
