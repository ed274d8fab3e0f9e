// Stub for com.nineoldandroids.view.ViewHelper (obfuscated com.c.c.a_2).
package com.c.c;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Stand-in for NineOldAndroids' ViewHelper under its obfuscated name (com.c.c.a_2); the served
 * com.nineoldandroids ViewHelper does the work.
 */
public final class a_2 {
    private a_2() {
    }

    /** setTranslationY */
    public static void a(View view, float translationY) {
        ViewHelper.setTranslationY(view, translationY);
    }
}
