package eu.ralravik.RalraVik_cz.view.actionbar;

import android.view.View;
import android.view.ViewGroup;

import eu.ralravik.RalraVik_cz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Balances the widths of the visible buttons of both sides by margins of the title.
 */
class ButtonsPlaceHolderManagerImpl implements ButtonsPlaceHolderManager {

    private final View actionBarView;
    private final List<View> leftButtons = new ArrayList<>();
    private final List<View> rightButtons = new ArrayList<>();

    ButtonsPlaceHolderManagerImpl(View actionBarView) {
        this.actionBarView = actionBarView;
    }

    @Override
    public void registerOnLayoutChangeListener() {
        actionBarView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                updatePlaceHoldersVisibility();
            }
        });
    }

    @Override
    public void registerButton(View view, Side side) {
        if (view != null) {
            (side == Side.LEFT ? leftButtons : rightButtons).add(view);
        }
    }

    @Override
    public void updatePlaceHoldersVisibility() {
        View title = actionBarView.findViewById(R.id.abTitle);
        if (title == null || !(title.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        int difference = visibleWidth(leftButtons) - visibleWidth(rightButtons);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
        int leftMargin = Math.max(0, -difference);
        int rightMargin = Math.max(0, difference);
        if (params.leftMargin != leftMargin || params.rightMargin != rightMargin) {
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            title.setLayoutParams(params);
        }
    }

    private static int visibleWidth(List<View> buttons) {
        int width = 0;
        for (View button : buttons) {
            if (button.getVisibility() == View.VISIBLE) {
                width += button.getWidth();
            }
        }
        return width;
    }
}
