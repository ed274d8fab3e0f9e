package eu.ralravik.RalraVik_cz.mvp.league.page.view;

import android.view.MotionEvent;

import eu.ralravik.RalraVik_cz.view.FragmentScrollWrapperView;

/**
 * The league page part of the header scroll wrapper: it holds the tab menu alone (the league
 * header sits above the list), which scrolls away by its own height, the height of the list's
 * spacer row; touches outside the header stay with the list the wrapper holds.
 */
class ScrollWrapperCallback implements FragmentScrollWrapperView.WrappedFragment {

    private final ListAdapterFactoryImpl.MenuHeightProvider menuHeightProvider;

    ScrollWrapperCallback(ListAdapterFactoryImpl.MenuHeightProvider menuHeightProvider) {
        this.menuHeightProvider = menuHeightProvider;
    }

    @Override
    public boolean delegateTouchToList(MotionEvent ev) {
        return false;
    }

    @Override
    public void notifyScrollStateChanged(int currentY) {
    }

    @Override
    public int getMaxScroll() {
        return menuHeightProvider.getHeight();
    }
}
