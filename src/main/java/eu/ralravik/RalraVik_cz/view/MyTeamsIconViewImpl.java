/*
 * A toggle button bound to one participant that asks for confirmation before adding it to or
 * removing it from MyTeams, and refuses additions once the list limit is reached. setParticipant
 * reads the current membership into the checked state. With a participant bound, setChecked opens
 * a dialog whose click and cancel listeners, built in initImpl, toggle the team, show a toast and
 * re-sync the checked state from MyTeams. A MyTeams.Callbacks instance, registered and
 * unregistered through addCallbacks and removeCallbacks, re-syncs the state when the list changes
 * elsewhere.
 */
package eu.ralravik.RalraVik_cz.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;

import eu.ralravik.RalraVik_cz.LsFragmentActivity;
import eu.ralravik.RalraVik_cz.MyTeams;
import eu.ralravik.RalraVik_cz.Translate;
import eu.ralravik.RalraVik_cz.app.AlertDialogBuilderCompat;
import eu.ralravik.RalraVik_cz.utils.SharedToast;
import eu.ralravik.RalraVik_cz.utils.limitedApps.LimitedAppsAlert;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.data.participant.MyTeamsParticipant;

/**
 * Custom toggle MyTeams button
 * shows Alert dialog if user can't add team or if is needed confirm
 */
public class MyTeamsIconViewImpl extends AbstractCallbackToggleButton implements MyTeamsIconView {
    protected MyTeamsParticipant participant;
    private DialogInterface.OnClickListener listener;
    private DialogInterface.OnCancelListener cancelListener;
    protected MyTeams.Callbacks myTeamsCallbacks;

    public MyTeamsIconViewImpl(Context context){
        super(context);
        // Re-reads membership for the bound participant. The null check covers list changes that
        // arrive before setParticipant has been called.
        this.myTeamsCallbacks = new MyTeams.Callbacks() {
            @Override
            public void onChange() {
                if(participant != null){
                    handleCheckedState(MyTeams.isMyTeam(participant.getId()));
                }
            }
        };
    }

    public MyTeamsIconViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same callback as the first constructor; every constructor sets it because addCallbacks
        // and removeCallbacks skip a null field.
        this.myTeamsCallbacks = new MyTeams.Callbacks() {
            @Override
            public void onChange() {
                if(participant != null){
                    handleCheckedState(MyTeams.isMyTeam(participant.getId()));
                }
            }
        };
    }

    public MyTeamsIconViewImpl(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.myTeamsCallbacks = new MyTeams.Callbacks() {
            @Override
            public void onChange() {
                if(participant != null){
                    handleCheckedState(MyTeams.isMyTeam(participant.getId()));
                }
            }
        };
    }

    @SuppressWarnings("unused")
    public interface OnChangeListener {

        public void onChange(boolean checked);

    }

    protected void initImpl() {
        listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Only the positive button toggles membership; the negative button falls through
                // to the re-sync below, so the stored state wins.
                if (i == DialogInterface.BUTTON_POSITIVE) {
                    MyTeams.toggleMyTeam(participant);
                    reportChange();
                }
                boolean isMyTeam = MyTeams.isMyTeam(participant.getId());
                // The limited-apps alert appears only after a positive click that leaves the
                // participant in MyTeams, that is an addition, and only when both push settings
                // are on.
                if (isMyTeam && i == DialogInterface.BUTTON_POSITIVE && Settings.getBool(Settings.Keys.PUSH_ENABLED) && Settings.getBool(Settings.Keys.PUSH_MYTEAMS_ENABLED)) {
                    LimitedAppsAlert.getInstance().showAlertTypes(MyTeamsIconViewImpl.this.getContext());
                }
                // super.setChecked bypasses this class's override, which would open another
                // dialog. The value comes from MyTeams, so answering "No" restores the state from
                // before the tap.
                MyTeamsIconViewImpl.super.setChecked(isMyTeam);
            }
        };
        cancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back press or an outside touch restores the stored membership the same way as
                // the negative button.
                MyTeamsIconViewImpl.super.setChecked(MyTeams.isMyTeam(participant.getId()));
            }
        };
    }

    /**
     * Runs after the toggle, so the membership read here is the new one: an addition shows the
     * "added" text and a removal the "removed" text.
     */
    private void reportChange() {
        SharedToast.showText((MyTeams.isMyTeam(participant.getId()))
                        ? Translate.get("TRANS_PORTABLE_TOOLTIP_ADDED_TO_MY_TEAMS")
                        : Translate.get("TRANS_PORTABLE_TOOLTIP_REMOVED_FROM_MY_TEAMS")
        );
    }

    /**
     * With no participant this is a plain toggle. With one, the requested value is ignored: the
     * button shows checked while the dialog is open, and the listeners set the final state.
     */
    @Override
    public void setChecked(boolean checked) {
        if (participant == null) {
            super.setChecked(checked);
        } else {
            super.setChecked(true);
            AlertDialog.Builder builder = AlertDialogBuilderCompat.create(getContext());
            String msg;
            String msgBtnPositive;
            String msgBtnNegative = Translate.get("TRANS_PORTABLE_BUTTON_NO");
            // Current membership picks the dialog: a member is offered removal, a non-member is
            // offered addition.
            if (MyTeams.isMyTeam(participant.getId())) {
                msg = Translate.get("TRANS_PORTABLE_MYTEAMS_REALLY_REMOVE_FROM");
                msgBtnPositive = Translate.get("TRANS_PORTABLE_BUTTON_REMOVE");
            } else {
                // The limit blocks only additions. The state is reset at once and an OK-only
                // notice is shown instead of the confirmation dialog.
                if (MyTeams.isLimitReached()) {
                    super.setChecked(MyTeams.isMyTeam(participant.getId()));
                    builder.setMessage(Translate.get("TRANS_MY_TEAMS_LIMIT_REACHED")).setPositiveButton(Translate.get("TRANS_OK"), null).show();
                    return;
                }
                msg = Translate.get("TRANS_PORTABLE_MYTEAMS_REALLY_ADD_TO");
                msgBtnPositive = Translate.get("TRANS_PORTABLE_BUTTON_ADD");
            }
            // One listener serves both buttons and tells them apart by the button id it receives.
            LsFragmentActivity.showAnswerDialog(getContext(), msg, msgBtnPositive, msgBtnNegative, listener, listener, cancelListener);
        }
    }

    @Override
    public void setParticipant(MyTeamsParticipant team) {
        this.participant = team;
        if(team != null) {
            // Uses super.setChecked so that binding a participant shows its state without opening
            // a dialog; with null the checked state is left unchanged.
            super.setChecked(MyTeams.isMyTeam(team.getId()));
        }
        setBackground();
    }

    @Override
    protected void addCallbacks() {
        if(myTeamsCallbacks != null) {
            MyTeams.addCallbacks(myTeamsCallbacks);
        }
    }

    @Override
    protected void removeCallbacks() {
        if(myTeamsCallbacks != null) {
            MyTeams.removeCallbacks(myTeamsCallbacks);
        }
    }
}
