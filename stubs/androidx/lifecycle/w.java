// Stub for androidx.lifecycle.OnLifecycleEvent (obfuscated w).
package androidx.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for androidx.lifecycle.OnLifecycleEvent (obfuscated androidx.lifecycle.w): the lifecycle
 * event an observer method is called for.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface w {
    h_2.a value();
}
