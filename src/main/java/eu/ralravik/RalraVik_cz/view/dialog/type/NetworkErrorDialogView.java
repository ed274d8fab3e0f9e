/*
 * Inflates the network error layout through its DialogView base, writes the translated error text
 * into the message view and makes the centre wrap clickable. A click forwards to whichever
 * listener is set at that moment.
 */
package eu.ralravik.RalraVik_cz.view.dialog.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import eu.ralravik.RalraVik_cz.R;
import eu.ralravik.RalraVik_cz.Translate;

/**
 * Overlay telling that data could not be loaded; a tap on its message asks to try again.
 */
public class NetworkErrorDialogView extends DialogView {

    public interface OnButtonClickListener {
        void onClick();
    }

    private OnButtonClickListener onButtonClickListener;

    public NetworkErrorDialogView(Context context) {
        super(context, R.layout.network_error_view);
    }

    @Override
    protected void initLayoutHook() {
        super.initLayoutHook();
        TextView message = (TextView) findViewById(R.id.msg);
        // Views missing from the layout are skipped rather than failing.
        if (message != null) {
            message.setText(Translate.get("TRANS_PORTABLE_ACTION_ERROR"));
        }
        View content = findViewById(R.id.centre_wrap);
        if (content != null) {
            content.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after layout setup;
                    // with none set, a click does nothing.
                    if (onButtonClickListener != null) {
                        onButtonClickListener.onClick();
                    }
                }
            });
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
