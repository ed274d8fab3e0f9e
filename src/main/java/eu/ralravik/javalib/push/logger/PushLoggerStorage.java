/*
 * Token logs are looked up by token; messages are only saved and dumped.
 */
package eu.ralravik.javalib.push.logger;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Persists the token logs and the message logs.
 */
public interface PushLoggerStorage {

	/**
	 * Matches message_ followed by digits, e.g. message_42.
	 */
	Pattern MESSAGE_KEY_PATTERN = Pattern.compile("^message_\\d+$");

	List<TokenLog> dumpTokens();

	List<MessageLog> dumpMessages();

	TokenLog loadTokenLog(String token);

	void saveTokenLog(TokenLog tokenLog);

	void saveMessage(MessageLog messageLog);
}
