package eu.ralravik.RalraVik_cz;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

/**
 * Help for logging stuff.
 */
public class Kocka
{

    /**
     * While true every overload is silent. Overloads that build a tag from the stack still walk it
     * before show() checks this flag.
     */
    private static boolean disabled = false;
    /**
     * Perform log with {@link Kocka.Type#DEBUG} type.
     * @param message
     */
    public static void log(String message)
    {
        log(message, Type.DEBUG, 0);
    }

    /**
     * Perform log with {@link Kocka.Type#DEBUG} type.
     * @param message
     * @param traceForCurrent
     */
    public static void log(String message, boolean traceForCurrent)
    {
        log(message);
        // The tag is resolved even when no trace is printed.
        String tag = getTag(Context.CURRENT.ordinal());
        if (traceForCurrent)
        {
            Log.i(tag, "StackTrace: ");
            // getStack() leaves trailing slots null, so they are skipped here.
            for (String s : getStack())
                if (s != null)  Log.i(tag, s);
            Log.i(tag, "--------------------------------------------");
        }
    }


    /**
     * Perform log with directly sets tag.
     * @param message
     * @param type
     * @param crashlyticsTag
     */
    public static void log(String message, Type type, String crashlyticsTag)
    {
        // The tag is used as given, with no stack walk.
        show(crashlyticsTag, message, type, null);
    }

    /**
     * Perform log with {@link Kocka.Context#CURRENT} context and specific type.
     * @param message
     * @param type
     */
    public static void log(String message, Type type)
    {
        log(message, type, Context.CURRENT);
    }

    /**
     * Perform log with {@link Kocka.Type#DEBUG} type.
     * @param message
     * @param context
     */
    public static void log(String message, Context context)
    {
        log(message, Type.DEBUG, context);
    }
    /**
     * Log error with exeption
     * @param message
     * @param exception
     * @param traceForCurrent
     */
    public static void log(String message, Throwable exception, int traceForCurrent) {
        String tag = getTag(traceForCurrent);
        show(tag, message, Type.ERROR, exception);
    }

    /**
     * Log info with exeption
     * @param message
     * @param exception
     * @param traceForCurrent
     */
    public static void logInfo(String message, Throwable exception, int traceForCurrent) {
        String tag = getTag(traceForCurrent);
        show(tag, message, Type.INFO, exception);
    }

    /**
     * Log error with exeption
     * @param message
     * @param exception
     * @param traceForCurrent
     */
    public static void log(String message, Throwable exception, Context traceForCurrent) {
        log(message, exception, traceForCurrent.ordinal());
    }

    /**
     * Log info with exeption
     * @param message
     * @param exception
     * @param traceForCurrent
     */
    public static void logInfo(String message, Throwable exception, Context traceForCurrent) {
        logInfo(message, exception, traceForCurrent.ordinal());
    }

    /**
     * Log specific error and tag, which will be used for Crashlytics exception name
     * @param message
     * @param exception
     * @param crashlyticsTag
     */
    public static void log(String message, Throwable exception, String crashlyticsTag) {
        show(crashlyticsTag, message, Type.ERROR, exception);
    }
    /**
     * Log error with exeption for current context
     * @param message
     * @param exception
     */
    public static void log(String message, Throwable exception) {
        log(message, exception, Context.CURRENT);
    }

    public static void logInfo(String message, Throwable exception) {
        logInfo(message, exception, Context.CURRENT);
    }

    /**
     * Perform log with {@link Kocka.Type#DEBUG} type.
     * @param message
     * @param traceForCurrent
     */
    public static void log(String message, int traceForCurrent)
    {
        log(message, Type.DEBUG, traceForCurrent);
    }

    /**
     * Perform log with specific type.
     * @param message
     * @param type
     * @param traceForCurrent
     */
    public static void log(String message, Type type, int traceForCurrent)
    {
        show(getTag(traceForCurrent), message, type, null);
    }

    /**
     * Perform log with specific type.
     * @param message
     * @param type
     * @param traceForCurrent
     */
    public static void log(String message, Type type, Context traceForCurrent)
    {
        // The Context ordinal is used as a stack offset: CURRENT 0, PREVIOUS 1. Reordering the
        // enum changes which frame names the tag.
        log(message, type, getTag(traceForCurrent.ordinal()));
    }

    /**
     * Perform log with specific tag.
     * @param tag
     * @param message
     * @param type
     * @param tr
     */
    protected static void show(String tag, String message, Type type, Throwable tr)
    {
        // WARNING, ERROR and CRASHLYTICS go through Crashlytics.log with the WARN, ERROR and INFO levels;
        // the rest go straight to android.util.Log.
        if(!disabled) {
            switch (type)
            {
                case WARNING:
                    Crashlytics.log(Log.WARN, tag, message);
                    break;
                case INFO:
                    if (tr != null) Log.i(tag, message, tr); else Log.i(tag, message);
                    break;
                case LS_INFO:
                    Log.i(tag + " - " + "LS_INFO", message);
                    break;
                case ERROR:
                    // Only the exception message is appended, never its stack trace. Example:
                    // "Load failed" with message "timeout" gives "Load failed: timeout".
                    String msg = tr != null ? message+": "+tr.getMessage() : message;
                    Crashlytics.log(Log.ERROR, tag, msg);
                    break;
                case CRASHLYTICS:
                    Crashlytics.log(Log.INFO, tag, message);
                    break;
                case DEBUG:
                    Log.d(tag, message);
                    break;
                default:
                    //do nothing
            }
        }
    }

    /**
     * Finds call stack without this class methods.
     * @return
     */
    protected static String[] getStack()
    {
        // get more info about the calling method
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        // Sized to the whole stack. Slots past the last matched frame stay null.
        String[] tags = new String[st.length];
        int i = 0;
        // package name before "Kocka"
        String packageName = Kocka.class.getPackage().getName();

        // Starts at index 2 to skip the frames of the stack-trace call itself. The walk stops at
        // the first frame outside this package and drops frames of this class.
        for (int fc = 2; fc < st.length; ++fc)
        {
            StackTraceElement el = st[fc];
            // The length check keeps substring from throwing on class names shorter than the
            // package name.
            if (el.getClassName().length() < packageName.length()
                    || !el.getClassName().substring(0, packageName.length()).equals(packageName))
            {
                // end of this package
                break;
            }
            else if (el.getClassName().equals(Kocka.class.getName()))
            {
                // still in this class
            }
            else
            {
                (tags)[i] = el.getClassName() + "." + el.getMethodName() + "(" + el.getLineNumber() + ")";
                ++i;
            }
        }
        return tags;
    }

    /**
     * Finds name of the calling class.
     * @param traceForCurrent
     * @return
     */
    protected static String getTag(int traceForCurrent) {

        // get more info about the calling method
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        // Becomes true at the first frame of this class. The loop then stops at the first later
        // frame that is outside this class.
        boolean tagRet = false;

        for (StackTraceElement el : st)
        {
            boolean thisClass = el.getClassName().equals(Kocka.class.getName());

            if (tagRet || thisClass)
                tagRet = true;

            if (tagRet && !thisClass)
                break;

            // Not reached for the frame that breaks the loop, so the result is offset plus that
            // frame's index. Example: caller found at index 5 gives st[5] for CURRENT and st[6]
            // for PREVIOUS.
            ++traceForCurrent;
        }
        // If the offset runs past the stack, st[1] is used instead.
        if (st.length > traceForCurrent) {
            StackTraceElement el = st[traceForCurrent];
            return el.getClassName();
        } else return st[1].getClassName();
    }

    public static void disable() {
        disabled = true;
    }

    public static void enable() {
        disabled = false;
    }

    /**
     * Types of logging.
     */
    public enum Type
    {
        INFO,           // show in info mode
        WARNING,        // show in warning mode
        ERROR,          // show in error mode
        DEBUG,          // show in log debug mode
        LS_INFO,        // show in info mode
        CRASHLYTICS     // show in crash methods
    }

    /**
     * Define context for tag.
     */
    public enum Context {
        CURRENT,            // in which are predispose log
        PREVIOUS            // who called this code
    }
}
