package eu.ralravik.javalib.push;

/**
 * Called when the work started for one incoming push is done.
 */
public interface OnJobFinishedCallback {
	void onFinished();
}
