package eu.ralravik.javalib.push.notificationHandler;

import java.util.List;

/**
 * The handlers are asked in their order; the first that accepts the push runs it.
 */
public class ManagerImpl implements Manager {

	private final List<NotificationHandler> handlers;

	public ManagerImpl(List<NotificationHandler> handlers) {
		this.handlers = handlers;
	}

	@Override
	public void processNotification(NotificationConfig config) {
		for (NotificationHandler handler : handlers) {
			if (handler.accept(config)) {
				handler.run(config);
				return;
			}
		}
	}
}
