package eu.ralravik.javalib.mvp.utils;

/**
 * Listeners of views, told by view id.
 */
public interface ViewListener {

    interface OnClickListener {
        void onClick(int viewId);
    }
}
