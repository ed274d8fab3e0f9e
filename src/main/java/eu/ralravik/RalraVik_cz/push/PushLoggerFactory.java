/*
 * Builds the push logger and renders its contents as text. make keeps token and message logs in a
 * DataStorage under "push_logger" and passes limits of 20 messages and 5 tokens to that storage.
 * Entries are stamped with server time, and the logger is wrapped in a ConcurrentPushLogger with a
 * ReentrantLock. dump lists the stored tokens with load, last-use and optional update times, then
 * the messages with time, text and validity, all formatted as yyyy-MM-dd HH:mm:ss.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.storage.DataStorage;
import eu.ralravik.RalraVik_cz.utils.ServerTimeCalendar;
import eu.ralravik.javalib.push.logger.ConcurrentPushLogger;
import eu.ralravik.javalib.push.logger.MessageLog;
import eu.ralravik.javalib.push.logger.MessageLogFactoryImpl;
import eu.ralravik.javalib.push.logger.PushLogger;
import eu.ralravik.javalib.push.logger.PushLoggerImpl;
import eu.ralravik.javalib.push.logger.PushLoggerStorageImpl;
import eu.ralravik.javalib.push.logger.TokenLog;
import eu.ralravik.javalib.push.logger.TokenLogFactoryImpl;
import eu.ralravik.javalib.utils.Time.TimeProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.ReentrantLock;

public class PushLoggerFactory {

    private final static String STORAGE_KEY = "push_logger";
    private final static int MESSAGE_LOG_LIMIT = 20;
    private final static int TOKEN_LOG_LIMIT = 5;

    public static PushLogger make(){
        PushLoggerStorageImpl storage = new PushLoggerStorageImpl(
                new DataStorage(STORAGE_KEY),
                new TokenLogFactoryImpl(),
                new MessageLogFactoryImpl(),
                MESSAGE_LOG_LIMIT,
                TOKEN_LOG_LIMIT
        );

        // Timestamps come from ServerTimeCalendar instead of the device clock, so the logged times
        // follow server time.
        TimeProvider timeProvider = new TimeProvider() {
            @Override
            public long now() {
                return ServerTimeCalendar.currentTimeMillis();
            }
        };
        // The logger itself receives its own MessageLogFactoryImpl instance, separate from the one
        // inside the storage.
        PushLoggerImpl pushLoggerImpl = new PushLoggerImpl(storage, timeProvider, new MessageLogFactoryImpl());
        PushLogger pushLogger = new ConcurrentPushLogger(pushLoggerImpl, new ReentrantLock());

        return pushLogger;
    }

    public static String dump(PushLogger pushLogger){
        // A new formatter is created on each call; it uses the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        StringBuilder builder = new StringBuilder();

        builder.append("LastTokens:\n");
        builder.append("--------------------------------\n");

        for(TokenLog tokenLog: pushLogger.dumpTokens()){
            builder.append(tokenLog.token());
            builder.append(", loaded :");
            builder.append(formatter.format(new Date(tokenLog.getLoadFromServiceTime())));
            builder.append(", last used :");
            builder.append(formatter.format(new Date(tokenLog.getLastUsedTime())));

            long time = tokenLog.getUpdateFromServiceTime();
            // The update time is printed only when it is positive. A token never refreshed from
            // the service (time 0) shows just its load and last-use times.
            if (time > 0) {
                builder.append(", last updated from service: ");
                builder.append(formatter.format(new Date(time)));
            }
            builder.append("\n");
        }
        builder.append("\n\nLastMessages:\n");
        builder.append("--------------------------------\n");

        // Messages follow the token section in the order dumpMessages returns them, one line each.
        for(MessageLog messageLog: pushLogger.dumpMessages()) {
            builder.append(formatter.format(new Date(messageLog.getTime())));
            builder.append(", ");
            builder.append(messageLog.getText());
            builder.append(", valid: ");
            builder.append(messageLog.getIsValid());
            builder.append("\n");
        }
        return builder.toString();
    }
}
