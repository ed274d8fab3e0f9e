package eu.ralravik.RalraVik_cz.net.updater;

import android.os.AsyncTask;

import eu.ralravik.javalib.net.parser.ParseTaskFactory;

/**
 * Parse tasks on AsyncTask: the listener parses in the background and gets the result on the main
 * thread. One factory serves any input type, so it is declared over the raw interface.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ParseTaskFactoryImpl<R> implements ParseTaskFactory {

    @Override
    public ParseTask makeParseTask() {
        return new ParseTask() {
            @Override
            public void execute(final Object input, final ParseTaskListener listener) {
                new AsyncTask<Void, Void, Object>() {
                    @Override
                    protected Object doInBackground(Void... params) {
                        return listener.doInBackground(input);
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                        listener.onPostExecute(result);
                    }
                }.execute();
            }
        };
    }
}
