/*
 * Subscribes to and unsubscribes from Firebase Cloud Messaging topics, first loading the FCM token
 * through UserTokenManager so each FCM call only runs once a token is available. subscribe reports
 * the outcome to a one-method OnCompleteListener, and reports false when the token cannot be
 * loaded. unSubscribe keeps a pending set of topics in DataStorage under one key: new topics are
 * merged in and saved before any network call, and each is removed once FCM confirms it, with the
 * reduced set written back after every unsubscribe call has completed. Topics whose unsubscription
 * fails, or that were not attempted because the token did not load, stay stored and are tried
 * again by the next unSubscribe.
 */
package eu.ralravik.RalraVik_cz.push;

import com.google.firebase.messaging.FirebaseMessaging;

import eu.ralravik.javalib.push.UserTokenManager;
import eu.ralravik.javalib.storage.DataStorage;

import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class FcmTopicSubscriber implements TopicSubscriber {

    /**
     * Storage key for the pending-unsubscribe set; topics already stored under an earlier value
     * would no longer be found if it changed.
     */
    private static final String TOPICS_TO_UNREGISTER_STORAGE_KEY = "TOPICS_TO_UNREGISTER";

    public static final Companion Companion = new Companion();

    private final FirebaseMessaging firebaseMessaging;
    private final UserTokenManager tokenManager;
    private final DataStorage dataStorage;

    public FcmTopicSubscriber(FirebaseMessaging firebaseMessaging, UserTokenManager tokenManager, DataStorage dataStorage) {
        Intrinsics.checkNotNullParameter(firebaseMessaging, "firebaseMessaging");
        Intrinsics.checkNotNullParameter(tokenManager, "tokenManager");
        Intrinsics.checkNotNullParameter(dataStorage, "dataStorage");
        this.firebaseMessaging = firebaseMessaging;
        this.tokenManager = tokenManager;
        this.dataStorage = dataStorage;
    }

    @Override
    public void subscribe(final String topic, final OnCompleteListener onCompleteListener) {
        Intrinsics.checkNotNullParameter(topic, "topic");
        Intrinsics.checkNotNullParameter(onCompleteListener, "onCompleteListener");

        UserTokenManager.LoadTokenListener listener = new UserTokenManager.LoadTokenListener() {
            @Override
            public void onTokenChanged(String s) {
            }

            @Override
            public void onFinished(String token) {
                // The token value itself is unused; loading it only gates the subscribe call. The
                // caller receives task.isSuccessful() as success.
                final Function1<Task<Void>, Unit> wrappedListener = wrapOnCompleteListener(onCompleteListener);
                firebaseMessaging.subscribeToTopic(topic).addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        wrappedListener.invoke(task);
                    }
                });
            }

            @Override
            public void serviceNotAvailable() {
                // Both failure paths report false without making any FCM call.
                onCompleteListener.onComplete(false);
            }

            @Override
            public void onFailed() {
                onCompleteListener.onComplete(false);
            }
        };
        tokenManager.loadFcmToken(listener);
    }

    private Function1<Task<Void>, Unit> wrapOnCompleteListener(final OnCompleteListener listener) {
        return new Function1<Task<Void>, Unit>() {
            @Override
            public Unit invoke(Task<Void> task) {
                Intrinsics.checkNotNullParameter(task, "task");
                // Only the task's success flag reaches the caller; any exception on the task is
                // dropped here.
                listener.onComplete(task.isSuccessful());
                return Unit.INSTANCE;
            }
        };
    }

    /**
     * @param topics topics to unsubscribe from; they stay stored until FCM confirms the unsubscription.
     */
    @Override
    public void unSubscribe(String... topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");
        final Set<String> topicsToUnSubscribe = loadTopicsToUnregister();
        // Example: stored {a} plus arguments (b, a) gives {a, b}, since the Set collapses the
        // duplicate.
        for (String topic : topics) {
            topicsToUnSubscribe.add(topic);
        }

        // The copy is what gets saved and shrunk as confirmations arrive; the original stays
        // fixed, so its size tells how many FCM completions to wait for.
        final Set<String> topicsToUnSubscribeCopy = new HashSet<>(topicsToUnSubscribe);

        // Saved before the token load, so the topics are kept even if the load fails or no FCM
        // answer ever arrives.
        saveTopicsToUnregister(topicsToUnSubscribeCopy);

        UserTokenManager.LoadTokenListener listener = new UserTokenManager.LoadTokenListener() {
            @Override
            public void onTokenChanged(String s) {
            }

            @Override
            public void onFinished(String token) {
                // Counts completed FCM calls, successful or not, shared by all completion
                // callbacks of this run.
                final AtomicInteger topicsUnsubscribed = new AtomicInteger();
                for (String topic : topicsToUnSubscribe) {
                    unsubscribeTopicFromFCM(
                            topic, topicsToUnSubscribeCopy, topicsUnsubscribed, topicsToUnSubscribe
                    );
                }
            }

            // Nothing to do on either failure: the set saved above keeps the topics for a later
            // unSubscribe call.
            @Override
            public void serviceNotAvailable() {
            }

            @Override
            public void onFailed() {
            }
        };
        tokenManager.loadFcmToken(listener);
    }

    private Set<String> loadTopicsToUnregister() {
        // An empty LinkedHashSet is passed as the default for when nothing is stored under the key
        // yet.
        return dataStorage.getStringSet(TOPICS_TO_UNREGISTER_STORAGE_KEY, new LinkedHashSet<String>());

    }

    private void saveTopicsToUnregister(Set<String> topicsToUnregister) {
        dataStorage.putStringSet(TOPICS_TO_UNREGISTER_STORAGE_KEY, topicsToUnregister);
    }

    private void unsubscribeTopicFromFCM(
            final String topic, final Set<String> topicsToUnSubscribeCopy, final AtomicInteger topicsUnsubscribed, final Set<String> topicsToUnSubscribe
    ) {
        firebaseMessaging.unsubscribeFromTopic(topic).addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                Intrinsics.checkNotNullParameter(task, "task");
                // A failed unsubscription leaves the topic in the copy, so it is saved again as
                // pending.
                if (task.isSuccessful()) {
                    topicsToUnSubscribeCopy.remove(topic);
                }
                // Only the last completion writes: with 3 topics the save happens when the counter
                // reaches 3, after every removal, in whatever order the callbacks arrive.
                if (topicsUnsubscribed.incrementAndGet() == topicsToUnSubscribe.size()) {
                    saveTopicsToUnregister(topicsToUnSubscribeCopy);
                }
            }
        });
    }

    public static final class Companion {
        private Companion() {}
    }
}
