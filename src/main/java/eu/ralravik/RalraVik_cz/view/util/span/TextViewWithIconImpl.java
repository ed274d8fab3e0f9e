/*
 * Builds the text of a TextView from an optional plain label and a list of drawables, each shown
 * as an image span laid over its own short text. The setters and addIcon calls only store state.
 * create renders that state, asking the IconSpanFactory for one span per icon in the order the
 * icons were added. The stored state stays until clear resets every field to its default. Without
 * icons the label is set as plain text.
 */
package eu.ralravik.RalraVik_cz.view.util.span;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.view.TextViewSpannableTrim;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creata TextView with icon and label.
 * Only icon can be set or only label can be set.
 */
public class TextViewWithIconImpl implements TextViewWithIcon {

    /**
     * The default factory sizes each icon to a square of the view's line height, so the icon
     * scales with the text size. It does this by changing the drawable's own bounds.
     */
    private static final IconSpanFactory DEFAULT_ICON_SPAN_FACTORY = new IconSpanFactory() {
        @Override
        public ImageSpan make(TextView view, Drawable icon, int index, int totalCount) {

            ImageSpan span = new CenteredImageSpan(icon, DynamicDrawableSpan.ALIGN_BASELINE);

            int size = view.getLineHeight();
            icon.setBounds(0, 0, size, size);

            return span;
        }
    };

    private boolean appendToStart;
    private final List<Drawable> icons = new ArrayList<>();
    private String label = "";
    private String separator = " ";
    private IconSpanFactory iconSpanFactory = DEFAULT_ICON_SPAN_FACTORY;
    /**
     * Icon labels are keyed by the icon's position in icons, so a label given at addIcon time
     * stays tied to that icon. clear empties both collections together.
     */
    private Map<Integer, String> iconsLabel = new HashMap<>();

    @Override
    public void setAppendToStart(boolean appendToStart) {
        this.appendToStart = appendToStart;
    }

    @Override
    public void setIconSeparator(String separator) {
        this.separator = separator;
    }

    /**
     * Add icon to view.
     *
     * @param icon
     */
    @Override
    public void addIcon(Drawable icon) {
        icons.add(icon);
    }

    @Override
    public void addIcon(Drawable icon, String label) {
        icons.add(icon);
        // The index is taken after adding, so the first icon gets key 0, which matches the index
        // create passes for it.
        this.iconsLabel.put(icons.size() - 1, label);
    }

    /**
     * Set label to view. Label will appear before the icons
     * (after them if appendToStart is set), or as only element if no icons is set
     *
     * @param label
     */
    @Override
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Clear data.
     */
    @Override
    public void clear() {
        this.appendToStart = false;
        this.label = "";
        this.separator = " ";
        this.iconSpanFactory = DEFAULT_ICON_SPAN_FACTORY;
        this.icons.clear();
        this.iconsLabel.clear();
    }

    @Override
    public void setIconSpanFactory(IconSpanFactory iconSpanFactory) {
        this.iconSpanFactory = iconSpanFactory;
    }

    /**
     * Create view with icon and label, append.
     *
     * @param view
     */
    @Override
    public void create(TextView view) {

        if (icons.isEmpty()) {
            view.setText(label);
        } else {
            SpannableStringBuilder ss = new SpannableStringBuilder();
            // In the default order the label comes first. The two spaces are added only when there
            // is label text, so with an empty label the icons start at offset 0.
            if (!appendToStart) {
                ss.append(TextViewSpannableTrim.ellipsizeText(label));
                if (!label.isEmpty())
                    ss.append("  ");
            }

            int totalCount = icons.size();
            int index = 0;
            int multiDigit = 0;
            final int MULTI_DIGIT_LETS = -2;
            for (Drawable icon : icons) {
                ImageSpan span = iconSpanFactory.make(view, icon, index, totalCount);

                // An icon without its own label still needs one character for the span to replace.
                String iconLabel = " ";

                if (this.iconsLabel.containsKey(index)) {
                    iconLabel = this.iconsLabel.get(index);
                }

                Spannable spanIcon = new SpannableString(iconLabel);
                spanIcon.setSpan(span, 0, iconLabel.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // No separator goes before the first element, so an empty label with appendToStart
                // off gives no leading separator.
                if (ss.length() != 0)
                    ss.append(separator);

                ss.append(spanIcon);
                multiDigit += 1;

                // every icon after the first one can be hidden together with its separator
                if(multiDigit > 1)
                {
                    int len = ss.length();

                    // The range covers the last two characters, which for a one-character
                    // separator and icon text are the separator plus the icon. With label "A" and
                    // the default " " separator, the text is "A", two spaces, separator, icon 1,
                    // separator, icon 2, length 7, so offsets 5 to 7 are marked.
                    int start = len + MULTI_DIGIT_LETS;
                    int end   = len;

                    TextViewSpannableTrim.setHideableSpan(ss, start, end);
                }

                index++;
            }

            // With appendToStart the label follows the icons, again joined by two spaces only when
            // it is non-empty.
            if (appendToStart && !label.isEmpty()) {
                ss.append("  ");
                ss.append(label);
            }

            view.setText(ss);
        }
    }
}
