package eu.ralravik.javalib.data.context;

/**
 * Day and sport the app shows data for.
 */
public interface AppDataSetup {

    int getSport();

    int getDay();
}
