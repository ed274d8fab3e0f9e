/*
 * Persists token logs and push message logs in a DataStorage. Token logs are kept in an in-memory
 * map that is filled from the "token" string set on first use. Every save rewrites that whole set,
 * after evicting the entries with the earliest load times beyond tokenLogLimit. Each message goes
 * under its own "message_N" key, numbered by a counter stored under "message_count_key", and the
 * key that falls out of the last messageLogLimit entries is removed. Both dumps return the newest
 * entries first.
 */
package eu.ralravik.javalib.push.logger;

import eu.ralravik.javalib.storage.DataStorage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PushLoggerStorageImpl implements PushLoggerStorage {

	/**
	 * Stays null until loadTokens runs; after that it is the copy that every token read and write
	 * goes through.
	 */
	private Map<String, TokenLog> tokens;

	/**
	 * Arguments are compared as (rhs, lhs), so messages sort by descending time, newest first.
	 */
	private final Comparator<? super MessageLog> messagesAgeComparator = new Comparator<MessageLog>() {
		@Override
		public int compare(MessageLog lhs, MessageLog rhs) {
			return Long.compare(rhs.getTime(), lhs.getTime());
		}
	};

	/**
	 * Ascending load time puts the earliest-loaded tokens first, including logs whose load time is
	 * still 0, so these are removed first.
	 */
	private final Comparator<? super TokenLog> tokensAgeComparatorForRemove = new Comparator<TokenLog>() {
		@Override
		public int compare(TokenLog lhs, TokenLog rhs) {
			return Long.compare(lhs.getLoadFromServiceTime(), rhs.getLoadFromServiceTime());
		}
	};

	/**
	 * Descending load time, so dumpTokens lists the most recently loaded tokens first.
	 */
	private final Comparator<? super TokenLog> tokensAgeComparatorForDump = new Comparator<TokenLog>() {
		@Override
		public int compare(TokenLog lhs, TokenLog rhs) {
			return Long.compare(rhs.getLoadFromServiceTime(), lhs.getLoadFromServiceTime());
		}
	};

	private final DataStorage storage;
	private final TokenLogFactory tokenLogFactory;
	private final MessageLogFactory messageLogFactory;
	private final int messageLogLimit;
	private final int tokenLogLimit;

	public PushLoggerStorageImpl(DataStorage storage, TokenLogFactory tokenLogFactory, MessageLogFactory messageLogFactory, int messageLogLimit, int tokenLogLimit) {
		this.storage = storage;
		this.tokenLogFactory = tokenLogFactory;
		this.messageLogFactory = messageLogFactory;
		this.messageLogLimit = messageLogLimit;
		this.tokenLogLimit = tokenLogLimit;
	}

	@Override
	public List<TokenLog> dumpTokens() {
		loadTokens();
		List<TokenLog> dump = new ArrayList<TokenLog>(tokens.values());
		Collections.sort(dump, tokensAgeComparatorForDump);
		return dump;
	}

	@Override
	public List<MessageLog> dumpMessages() {
		// Scans every stored entry and keeps only those whose key matches MESSAGE_KEY_PATTERN. The
		// "" + value turns any stored type into a string for parsing. Unparsable entries are
		// printed and left out.
		Map<String, ?> all = storage.getAll();
		List<MessageLog> logs = new ArrayList<MessageLog>();
		for (Map.Entry<String, ?> entry : all.entrySet()) {
			String key = entry.getKey();
			if (MESSAGE_KEY_PATTERN.matcher(key).find()) {
				try {
					logs.add(messageLogFactory.makeFromString("" + entry.getValue()));
				} catch (MessageFormatException e) {
					e.printStackTrace();
				}
			}
		}
		Collections.sort(logs, messagesAgeComparator);
		return logs;
	}

	@Override
	public TokenLog loadTokenLog(String token) {
		loadTokens();
		// A new log is only added to the in-memory map here; it reaches DataStorage only when
		// saveTokenLog is called.
		if (!tokens.containsKey(token)) {
			tokens.put(token, tokenLogFactory.makeNew(token));
		}
		return tokens.get(token);
	}

	private void loadTokens() {
		// Reads storage only once, so any later change to the "token" set made outside this object
		// is not seen.
		if (tokens == null) {
			tokens = new HashMap<String, TokenLog>();
			Set<String> tokensStrings = storage.getStringSet("token", null);
			if (tokensStrings != null) {
				TokenLog log;
				tokens.clear();
				for (String str : tokensStrings) {
					try {
						// Malformed entries are printed and skipped, so one bad string does not
						// stop the rest from loading.
						log = tokenLogFactory.makeFromString(str);
						tokens.put(log.token(), log);
					} catch (TokenFormatException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void saveTokenLog(TokenLog tokenLog) {
		loadTokens();
		Set<String> logs = new HashSet<String>();
		// Put, evict, then serialize, so the stored set never holds more than tokenLogLimit
		// entries. The token just saved can itself be evicted if its load time is the earliest.
		tokens.put(tokenLog.token(), tokenLog);
		removeOldestTokens();
		for (TokenLog log : tokens.values()) {
			logs.add(tokenLogFactory.serializeTokenLog(log));
		}
		storage.putStringSet("token", logs);
	}

	private void removeOldestTokens() {
		Collection<TokenLog> tokenLogs = tokens.values();
		// Example: limit 2 and load times 5, 0 and 9 give a count of 1; after sorting, the token
		// with time 0 is removed. A count of zero or less removes nothing.
		int tokensToRemoveCount = tokenLogs.size() - tokenLogLimit;
		if (tokensToRemoveCount >= 1) {
			List<TokenLog> tokenLogsList = new ArrayList<TokenLog>(tokenLogs);
			Collections.sort(tokenLogsList, tokensAgeComparatorForRemove);
			for (int i = 0; i < tokensToRemoveCount; i++) {
				tokens.remove(tokenLogsList.get(i).token());
			}
		}
	}

	@Override
	public void saveMessage(MessageLog messageLog) {
		String messageLogString = messageLogFactory.serializeMessageLog(messageLog);
		// Example: limit 3 and counter 3 give index 4, so message_1 is removed and message_4 is
		// written, which leaves message_2 to message_4.
		int lastIndex = storage.getInt("message_count_key", 0) + 1;
		if (lastIndex > messageLogLimit) {
			storage.remove(String.format("message_%d", (lastIndex - messageLogLimit)));
		}
		storage.putInt("message_count_key", lastIndex);
		storage.putString(String.format("message_%d", lastIndex), messageLogString); 
	}
}
