package eu.ralravik.javalib.push.logger;

import java.util.List;

/**
 * Keeps a log of the push tokens and the received pushes for debugging.
 */
public interface PushLogger {
	void logTokenFromService(String token);

	void logUsedToken(String token);

	void logPushReceived(String text, boolean isValid);

	List<TokenLog> dumpTokens();

	List<MessageLog> dumpMessages();

	/**
	 * An error of the push service is kept as an invalid message.
	 */
	default void logError(String message, Exception exception) {
		logPushReceived("error: " + message + (exception != null ? " (" + exception + ")" : ""), false);
	}
}
