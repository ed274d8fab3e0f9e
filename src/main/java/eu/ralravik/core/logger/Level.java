package eu.ralravik.core.logger;

import android.util.Log;

/**
 * Log levels, with their Android log priority.
 */
public enum Level {
    DEBUG(Log.DEBUG),
    WARNING(Log.WARN);

    private final int priority;

    Level(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
