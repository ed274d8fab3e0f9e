package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * Icon toggle button that follows a data source while it is attached: addCallbacks registers
 * with the source, removeCallbacks unregisters, and the source's changes come back through
 * handleCheckedState.
 */
public abstract class AbstractCallbackToggleButton extends ToggleButton {

    public AbstractCallbackToggleButton(Context context) {
        super(context);
        init();
    }

    public AbstractCallbackToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractCallbackToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // An icon button shows no on/off text.
        setTextOn("");
        setTextOff("");
        setText("");
        initImpl();
    }

    /**
     * Lets a subclass set up what it needs, at the end of construction.
     */
    protected void initImpl() {
    }

    protected abstract void addCallbacks();

    protected abstract void removeCallbacks();

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addCallbacks();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks();
        super.onDetachedFromWindow();
    }

    /**
     * Shows the state of the data source, without the reactions of a user's change.
     */
    protected void handleCheckedState(boolean checked) {
        super.setChecked(checked);
        setBackground();
    }

    /**
     * Redraws the background for the checked state.
     */
    protected void setBackground() {
        refreshDrawableState();
    }
}
