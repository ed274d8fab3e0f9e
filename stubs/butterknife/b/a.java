// Stub for butterknife.internal.Utils (ButterKnife 8, obfuscated b.a).
package butterknife.b;

import android.view.View;

/**
 * Stand-in for ButterKnife 8's butterknife.internal.Utils (obfuscated butterknife.b.a), used by
 * generated _ViewBinding classes.
 */
public final class a {
    private a() {
    }

    /** findRequiredView */
    public static View c(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view != null) {
            return view;
        }
        String name = source.getResources().getResourceEntryName(id);
        throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who
                + " was not found. If this view is optional add '@Nullable' (fields) or '@Optional'"
                + " (methods) annotation.");
    }

    /** findRequiredViewAsType */
    public static <T> T d(View source, int id, String who, Class<T> cls) {
        View view = c(source, id, who);
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            String name = source.getResources().getResourceEntryName(id);
            throw new IllegalStateException("View '" + name + "' with ID " + id + " for " + who
                    + " was of the wrong type. See cause for more info.", e);
        }
    }
}
