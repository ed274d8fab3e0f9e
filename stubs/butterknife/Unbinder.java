// Stub for butterknife.Unbinder (ButterKnife 8).
package butterknife;

/**
 * Stand-in for ButterKnife 8's butterknife.Unbinder: releases the views a binding set.
 */
public interface Unbinder {
    void unbind();
}
