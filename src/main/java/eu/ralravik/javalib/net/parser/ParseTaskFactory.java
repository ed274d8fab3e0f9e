package eu.ralravik.javalib.net.parser;

/**
 * Makes tasks that parse input P into result R off the main thread.
 */
public interface ParseTaskFactory<P, R> {

    ParseTask<P, R> makeParseTask();

    interface ParseTask<P, R> {
        void execute(P input, ParseTaskListener<P, R> listener);
    }

    interface ParseTaskListener<P, R> {
        /**
         * Runs in the background.
         */
        R doInBackground(P input);

        /**
         * Runs on the main thread with the result.
         */
        void onPostExecute(R result);
    }
}
