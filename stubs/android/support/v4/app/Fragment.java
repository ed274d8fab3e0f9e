// Stub for android.support.v4.app.Fragment (support-v4).
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Stand-in for the support library's Fragment (android.support.v4.app.Fragment). A standalone
 * class (android.app.Fragment's getters are final) whose lifecycle is driven by the in-memory
 * fragment manager {@link FragmentManagerImpl} of its host {@link FragmentActivity} or of its parent fragment.
 */
public class Fragment {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, STARTED = 3, RESUMED = 4;

    int mState = INITIALIZING;
    FragmentActivity mActivity;
    FragmentManagerImpl mFragmentManager;
    /** Made on first use; LsFragment clears it by reflection in onDetach. */
    FragmentManagerImpl mChildFragmentManager;
    Fragment mParentFragment;
    Bundle mArguments;
    Bundle mSavedFragmentState;
    SparseArray<Parcelable> mSavedViewState;
    String mTag;
    int mContainerId;
    ViewGroup mContainer;
    View mView;
    boolean mAdded, mRemoving, mHidden;
    int mBackStackNesting;
    LoaderManager.Framework mLoaderManager;

    public final FragmentActivity getActivity() {
        return mActivity;
    }

    public Context getContext() {
        return mActivity;
    }

    public final Resources getResources() {
        if (mActivity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        return mActivity.getResources();
    }

    public final FragmentManager getFragmentManager() {
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManagerImpl(mActivity, this);
            mChildFragmentManager.dispatchState(mState);
        }
        return mChildFragmentManager;
    }

    public final Fragment getParentFragment() {
        return mParentFragment;
    }

    /** A loader manager over the host activity's loader manager, with ids kept apart per fragment. */
    public LoaderManager getLoaderManager() {
        // This stub builds the loader manager over the host activity's framework LoaderManager, so
        // loaders here are framework loaders; the support library's Fragment takes a support
        // loader manager from its host instead, and it throws IllegalStateException when the
        // fragment is not attached, where a null mActivity here gives a NullPointerException.
        if (mLoaderManager == null) {
            mLoaderManager = new LoaderManager.Framework(mActivity.getLoaderManager(), true);
        }
        return mLoaderManager;
    }

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    public final String getTag() {
        return mTag;
    }

    public View getView() {
        return mView;
    }

    public final boolean isAdded() {
        return mActivity != null && mAdded;
    }

    public final boolean isHidden() {
        return mHidden;
    }

    public final boolean isResumed() {
        return mState >= RESUMED;
    }

    public final boolean isRemoving() {
        return mRemoving;
    }

    public final boolean isVisible() {
        return isAdded() && !isHidden() && mView != null && mView.getWindowToken() != null
                && mView.getVisibility() == View.VISIBLE;
    }

    /** State taken by {@link FragmentManager#saveFragmentInstanceState}, used when this instance is created. */
    public void setInitialSavedState(SavedState state) {
        mSavedFragmentState = state != null ? state.mState : null;
    }

    public void onAttach(Activity activity) {
    }

    /**
     * Like every lifecycle callback in this stub, the body is empty and the manager never checks
     * that an override called super; the support library's callbacks record the super call and the
     * manager throws SuperNotCalledException when it is missing.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onHiddenChanged(boolean hidden) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    /** Saves the fragment's own state, its view hierarchy and its children into one bundle. */
    Bundle saveState() {
        // The child fragment manager's state is never written into this bundle; the support
        // library also saves the child manager's fragments here so they return with the parent.
        Bundle state = new Bundle();
        onSaveInstanceState(state);
        if (mView != null) {
            SparseArray<Parcelable> views = new SparseArray<Parcelable>();
            mView.saveHierarchyState(views);
            state.putSparseParcelableArray(FragmentManagerImpl.VIEW_STATE, views);
        } else if (mSavedViewState != null) {
            state.putSparseParcelableArray(FragmentManagerImpl.VIEW_STATE, mSavedViewState);
        }
        return state;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (mTag != null ? " " + mTag : "") + "}";
    }

    /** State of a fragment kept apart from it; see {@link #setInitialSavedState}. */
    public static class SavedState implements Parcelable {
        final Bundle mState;

        SavedState(Bundle state) {
            mState = state;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeBundle(mState);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in.readBundle(SavedState.class.getClassLoader()));
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
