package eu.ralravik.RalraVik_cz.push;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

import eu.ralravik.RalraVik_cz.dependency.JSONToHashMapFactoryImpl;
import eu.ralravik.RalraVik_cz.push.notificationHandler.AppOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.EventChangeHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationExecutor;
import eu.ralravik.RalraVik_cz.push.notificationHandler.NotificationExecutorImpl;
import eu.ralravik.RalraVik_cz.push.notificationHandler.RaceStageOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.SportOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.TournamentPageOpenerHandler;
import eu.ralravik.RalraVik_cz.push.notificationHandler.UrlOpenerHandler;
import eu.ralravik.javalib.push.notificationHandler.Manager;
import eu.ralravik.javalib.push.notificationHandler.ManagerImpl;
import eu.ralravik.javalib.push.notificationHandler.NotificationHandler;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGenerator;
import eu.ralravik.javalib.push.notificationHandler.RequestIdGeneratorImpl;

import java.util.Arrays;

/**
 * Shows an incoming push, handed over by PushFactory.PushBroadcastReceiver. The handlers are asked in
 * order; the app opener comes last, as it takes any push with a message.
 */
public class PushIntentService extends IntentService {

    public PushIntentService() {
        super("PushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && !extras.isEmpty()) {
            NotificationExecutor executor = new NotificationExecutorImpl(this);
            RequestIdGenerator idGenerator = RequestIdGeneratorImpl.getInstance();
            Manager manager = new ManagerImpl(Arrays.<NotificationHandler>asList(
                    new EventChangeHandler(this, executor, idGenerator, PushFactory.pushLogger),
                    new SportOpenerHandler(this, executor, idGenerator, PushFactory.pushLogger),
                    new TournamentPageOpenerHandler(this, executor, idGenerator, PushFactory.pushLogger),
                    new RaceStageOpenerHandler(this, executor, idGenerator, PushFactory.pushLogger),
                    new UrlOpenerHandler(this, executor, idGenerator, PushFactory.pushLogger),
                    new AppOpenerHandler(this, executor, idGenerator, PushFactory.pushLogger)));
            manager.processNotification(new NotificationConfigFactoryImpl(new JSONToHashMapFactoryImpl()).make(extras));
        }
        PushFactory.PushBroadcastReceiver.completeWakefulIntent(intent);
    }
}
