/*
 * Converts a TokenLog to and from the pipe-separated form
 * "token|lastUsed|loadFromService|updateFromService" that PushLoggerStorageImpl keeps in its token
 * set.
 */
package eu.ralravik.javalib.push.logger;

public class TokenLogFactoryImpl implements TokenLogFactory {
	@Override
	public TokenLog makeNew(String token) {
		return new TokenLogImpl(token);
	}

	@Override
	public TokenLog makeFromString(String str) throws TokenFormatException {
		String[] parts = str.split("\\|");
		// Fields beyond the fourth are ignored. Fewer than four fields, or any non-numeric time,
		// ends in a TokenFormatException.
		if (parts.length < 4) {
			throw new TokenFormatException("Field count invalid! Expected at lest 4 fields.");
		}
		try {
			return new TokenLogImpl(parts[0], Long.parseLong(parts[1]), Long.parseLong(parts[2]), Long.parseLong(parts[3]));
		} catch (NumberFormatException e) {
			throw new TokenFormatException("Cannot parse number!", e);
		}
	}

	@Override
	public String serializeTokenLog(TokenLog log) {
		return String.format("%s|%d|%d|%d", log.token(), log.getLastUsedTime(), log.getLoadFromServiceTime(), log.getUpdateFromServiceTime());
	}
}
