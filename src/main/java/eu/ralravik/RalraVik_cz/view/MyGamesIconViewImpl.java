package eu.ralravik.RalraVik_cz.view;

import android.content.Context;
import android.util.AttributeSet;

import eu.ralravik.RalraVik_cz.MyGames;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.javalib.data.event.sort.MyGamesEventEntity;

/**
 * My-games toggle of an event row or the detail action bar. Checking it bookmarks the event; it
 * follows changes made elsewhere.
 */
public class MyGamesIconViewImpl extends AbstractCallbackToggleButton implements MyGamesIconView {
    protected MyGamesEventEntity event;
    private boolean inActionBar;

    protected final MyGames.Callbacks myGamesCallbacks = new MyGames.Callbacks() {
        @Override
        public void onChange() {
            if (event != null) {
                handleCheckedState(MyGames.check(event));
            }
        }
    };

    public MyGamesIconViewImpl(Context context) {
        super(context);
    }

    public MyGamesIconViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGamesIconViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The action bar star (event detail) confirms each change with a toast.
     */
    public void setInActionBar(boolean inActionBar) {
        this.inActionBar = inActionBar;
    }

    @Override
    public void setEvent(MyGamesEventEntity event) {
        this.event = event;
        if (event != null) {
            super.setChecked(MyGames.check(event));
        }
    }

    /**
     * A tap toggles the event in my games; the star then shows the real state.
     */
    @Override
    public void setChecked(boolean checked) {
        if (event == null) {
            super.setChecked(checked);
        } else {
            if (checked != MyGames.check(event)) {
                MyGames.toggle(event);
                if (inActionBar) {
                    SharedToast.showText(MyGames.check(event)
                            ? Translate.get("TRANS_PORTABLE_TOOLTIP_ADDED_TO_MY_GAMES")
                            : Translate.get("TRANS_PORTABLE_TOOLTIP_REMOVED_FROM_MY_GAMES"));
                }
            }
            super.setChecked(MyGames.check(event));
        }
    }

    @Override
    protected void addCallbacks() {
        MyGames.addCallbacks(myGamesCallbacks);
    }

    @Override
    protected void removeCallbacks() {
        MyGames.removeCallbacks(myGamesCallbacks);
    }
}
