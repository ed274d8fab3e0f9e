package eu.ralravik.RalraVik_cz;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Main thread handler that holds its messages back while the app is paused (no activity in the
 * foreground) and sends them, in order, on resume.
 */
public class PausableHandler extends Handler {

	private final List<Message> pausedMessages = new ArrayList<>();
	private boolean paused;

	public PausableHandler() {
		super(Looper.getMainLooper());
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
		while (!paused && !pausedMessages.isEmpty()) {
			sendMessage(pausedMessages.remove(0));
		}
	}

	@Override
	public void dispatchMessage(Message msg) {
		if (paused) {
			// A copy, because the looper recycles the message after dispatch.
			pausedMessages.add(Message.obtain(msg));
		} else {
			super.dispatchMessage(msg);
		}
	}
}
