/*
 * Passes every logging and dump call through to the wrapped PushLogger while holding the lock
 * supplied by the caller. Calls made through this wrapper, or by any other code using the same
 * lock, therefore never overlap. Dumps are taken under the lock, but the lists are returned after
 * it has been released.
 */
package eu.ralravik.javalib.push.logger;

import java.util.List;
import java.util.concurrent.locks.Lock;

public class ConcurrentPushLogger implements PushLogger {

	private final PushLogger pushLogger;
	private final Lock lock;

	public ConcurrentPushLogger(PushLogger pushLogger, Lock lock) {
		this.pushLogger = pushLogger;
		this.lock = lock;
	}

	@Override
	public void logTokenFromService(String token) {
		lock.lock();;
		pushLogger.logTokenFromService(token);
		lock.unlock();;
	}

	@Override
	public void logUsedToken(String token) {
		lock.lock();;
		pushLogger.logUsedToken(token);
		lock.unlock();;
	}

	@Override
	public void logPushReceived(String text, boolean isValid) {
		lock.lock();;
		pushLogger.logPushReceived(text, isValid);
		lock.unlock();;
	}

	@Override
	public List<TokenLog> dumpTokens() {
		lock.lock();;
		List<TokenLog> dump = pushLogger.dumpTokens();
		lock.unlock();;
		return dump;
	}

	@Override
	public List<MessageLog> dumpMessages() {
		lock.lock();;
		List<MessageLog> dump = pushLogger.dumpMessages();
		lock.unlock();;
		return dump;
	}
}
