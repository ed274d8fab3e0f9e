/*
 * Wraps another Push and forwards every call to it unchanged, except addChannel, which filters
 * channels by user settings. Permanent channels are always added. Other channels are added only
 * when push is enabled globally and GlobalTypes reports their type as enabled.
 */
package eu.ralravik.RalraVik_cz.push;

import eu.ralravik.RalraVik_cz.data.pushNotificationSettings.GlobalTypes;
import eu.ralravik.RalraVik_cz.utils.settings.Settings;
import eu.ralravik.javalib.push.Channel;
import eu.ralravik.javalib.push.Push;

class PushWrapper implements Push {

    private final Push push;

    public PushWrapper(Push push) {
        this.push = push;
    }

    @Override
    public void addChannel(Channel channel) {
        // A permanent channel skips both checks. A non-permanent channel is dropped without notice
        // when either switch is off, and this wrapper keeps no record of it.
        if (channel.isPermanent() ||
                (Settings.getBool(Settings.Keys.PUSH_ENABLED) && GlobalTypes.isPushEnabled(channel))) {
            push.addChannel(channel);
        }
    }

    @Override
    public void removeChannel(Channel channel) {
        push.removeChannel(channel);
    }

    @Override
    public void removeAllChannelByTag(String prefix) {
        push.removeAllChannelByTag(prefix);
    }

    @Override
    public void updateSubscribes() {
        push.updateSubscribes();
    }

    @Override
    public void updateSettings() {
        push.updateSettings();
    }

    @Override
    public String getUserToken() {
        return push.getUserToken();
    }

    @Override
    public void invalidateUserToken() {
        push.invalidateUserToken();
    }

    @Override
    public void subscribeAll() {
        push.subscribeAll();
    }

    @Override
    public void unSubscribeAll() {
        push.unSubscribeAll();
    }
    
    @Override
    public boolean hasChannel(String tag) {
        return push.hasChannel(tag);
    }
}
