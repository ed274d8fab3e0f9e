/*
 * Turns push events into stored log records. Token events load the token's log from
 * PushLoggerStorage, stamp one of its times with TimeProvider.now(), and save it back. Received
 * pushes become new MessageLog records built by the factory. The dump methods return whatever the
 * storage returns.
 */
package eu.ralravik.javalib.push.logger;

import eu.ralravik.javalib.utils.Time.TimeProvider;

import java.util.List;

public class PushLoggerImpl implements PushLogger {

	private final PushLoggerStorage storage;
	private final TimeProvider timeProvider;
	private final MessageLogFactory messageLogFactory;

	public PushLoggerImpl(PushLoggerStorage storage, TimeProvider timeProvider, MessageLogFactory messageLogFactory) {
		this.storage = storage;
		this.timeProvider = timeProvider;
		this.messageLogFactory = messageLogFactory;
	}

	@Override
	public void logTokenFromService(String token) {
		TokenLog log = storage.loadTokenLog(token);
		// A load time above zero means the service has already reported this token, so only the
		// update time moves and the first-seen time is kept. A fresh log from the storage has no
		// load time set, so it takes the first branch.
		if (log.getLoadFromServiceTime() > 0) {
			log.setUpdateFromServiceTime(timeProvider.now());
		} else {
			log.setLoadFromServiceTime(timeProvider.now());
		}
		storage.saveTokenLog(log);
	}

	@Override
	public void logUsedToken(String token) {
		// An unknown token gets a new log from storage, so this records a use even for a token the
		// service never reported.
		TokenLog log = storage.loadTokenLog(token);
		log.setLastUsedTime(timeProvider.now());
		storage.saveTokenLog(log);
	}

	@Override
	public void logPushReceived(String text, boolean isValid) {
		MessageLog log = messageLogFactory.makeNew();
		log.setText(text);
		log.setIsValid(isValid);
		log.setTime(timeProvider.now());
		storage.saveMessage(log);
	}

	@Override
	public List<TokenLog> dumpTokens() {
		return storage.dumpTokens();
	}

	@Override
	public List<MessageLog> dumpMessages() {
		return storage.dumpMessages();
	}
}
