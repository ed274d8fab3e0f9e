package eu.ralravik.javalib.mvp.fragment.view;

/**
 * Told of the fragment's enter animation, so that the list can hold back changes while it runs.
 */
public interface FragmentListViewProxy {
    void onNoAnimation();

    void onAnimationStart();

    void onAnimationEnd();
}
