package eu.ralravik.javalib.push.logger;

public class MessageLogFactoryImpl implements MessageLogFactory {

	@Override
	public MessageLog makeNew() {
		return new MessageLogImpl();
	}

	@Override
	public String serializeMessageLog(MessageLog log) {
		// Fields are time, text, validity separated by '|', e.g. "1500|hello|true"; makeFromString
		// reads them back in this order.
		return String.format("%s|%s|%s", log.getTime(), log.getText(), log.getIsValid());
	}

	@Override
	public MessageLog makeFromString(String str) throws MessageFormatException {
		// The first field is time and the last is validity; everything between them is the text.
		String[] parts = str.split("\\|");
		if (parts.length < 3) {
			throw new MessageFormatException("Field count invalid! Expected at lest 3 fields.");
		}
		return new MessageLogImpl(str.substring(parts[0].length() + 1, str.lastIndexOf('|')),
				Boolean.parseBoolean(parts[parts.length - 1]), Long.parseLong(parts[0]));
	}
}
