/*
 * Fetches the device's Firebase messaging token and reports the outcome through a
 * UserTokenManager.LoadTokenListener. loadToken first asks PlayServicesHelper whether Play
 * Services can be used; if not, the listener gets serviceNotAvailable and no token request is
 * made. Otherwise the token is requested from FirebaseInstanceId asynchronously, and the
 * completion callback logs and forwards either the token through onFinished or a failure through
 * onFailed. A Runnable set with setOnServiceBecomeAvailableListener runs whenever
 * PlayServicesHelper invokes the callback handed to it.
 */
package eu.ralravik.RalraVik_cz.push;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import eu.ralravik.core.logger.Kocka;
import eu.ralravik.core.logger.LogCallback;
import eu.ralravik.core.logger.LogManager;
import eu.ralravik.core.logger.Level;
import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.push.logger.PushLogger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FCMTokenLoader implements UserTokenManager.TokenLoader {
    private final PushLogger pushLogger;
    private final PlayServicesHelper playServicesHelper;

    /**
     * Read when the availability callback fires, not when loadToken runs, so it can be set before
     * or after loadToken; while it is null the callback does nothing.
     */
    private Runnable onServiceBecomeAvailableListener;

    public FCMTokenLoader(PushLogger pushLogger, PlayServicesHelper playServicesHelper) {
        Intrinsics.checkNotNullParameter(pushLogger, "pushLogger");
        Intrinsics.checkNotNullParameter(playServicesHelper, "playServicesHelper");
        this.pushLogger = pushLogger;
        this.playServicesHelper = playServicesHelper;
    }

    @Override
    public void loadToken(final UserTokenManager.LoadTokenListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A false return ends the request at once with serviceNotAvailable; the callback only has
        // an effect if PlayServicesHelper invokes it.
        if (!playServicesHelper.checkPlayServices(true, new ServiceAvailableCallback() {
            @Override
            void invokeListener() {
                Runnable runnable = onServiceBecomeAvailableListener;
                if (runnable != null) {
                    runnable.run();
                }
            }
        })) {
            listener.serviceNotAvailable();
        } else {
            FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
            Intrinsics.checkNotNullExpressionValue(firebaseInstanceId, "FirebaseInstanceId.getInstance()");
            // The listener runs after the task finishes, so loadToken returns before the listener
            // hears any result.
            firebaseInstanceId.getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public final void onComplete(final Task<InstanceIdResult> task) {
                    Intrinsics.checkNotNullParameter(task, "task");
                    // On failure the message goes to Kocka at WARNING level and to pushLogger,
                    // then onFailed is called; the early return keeps onFinished from also firing.
                    if (!task.isSuccessful()) {
                        Kocka.log(Level.WARNING, new LogCallback() {
                            @Override
                            public void onEnabled(LogManager logManager) {
                                Exception exception = task.getException();
                                logManager.log("getInstanceId failed: "
                                        + (exception != null ? exception.getMessage() : null));
                            }
                        });
                        // The exception may be null, in which case pushLogger receives a null
                        // message and a null exception.
                        Exception exception = task.getException();
                        pushLogger.logError(exception != null ? exception.getMessage() : null, task.getException());
                        listener.onFailed();
                        return;
                    }

                    InstanceIdResult instanceIdResult = task.getResult();
                    // A successful task with a null result yields a null token, which is still
                    // logged and passed to onFinished.
                    final String Token = instanceIdResult != null ? instanceIdResult.getToken() : null;
                    Kocka.log(Level.DEBUG, new LogCallback() {
                        @Override
                        public void onEnabled(LogManager logManager) {
                            logManager.log("received FCM token: " + Token);
                        }
                    });

                    pushLogger.logTokenFromService(Token);
                    listener.onFinished(Token);
                }
            });
        }
    }


    /**
     * Adapter passed to checkPlayServices: invoke runs invokeListener and always returns Unit.INSTANCE.
     */
    private abstract class ServiceAvailableCallback extends Lambda implements Function0 {

        /**
         * Arity 0 is passed to Kotlin's Lambda base to match Function0.
         */
        ServiceAvailableCallback() {
            super(0);
        }

        @Override
        public final Object invoke() {
            invokeListener();
            return Unit.INSTANCE;
        }

        abstract void invokeListener();
    }

    /**
     * Replaces any earlier listener; null is rejected by the parameter check, so this method
     * cannot clear the field once set.
     */
    public void setOnServiceBecomeAvailableListener(Runnable onServiceBecomeAvailableListener) {
        Intrinsics.checkNotNullParameter(onServiceBecomeAvailableListener, "onServiceBecomeAvailableListener");
        this.onServiceBecomeAvailableListener = onServiceBecomeAvailableListener;
    }
}
