package eu.ralravik.javalib.net.updater.event.detail.node;

import eu.ralravik.javalib.net.updater.lifecycle.LifecycleNode;

/**
 * Makes the nodes of the detail chain: event entity, common feed, signs check, tab feeds and the
 * extra (standings) feeds. Each node passes ON_START on once its updater has data.
 */
public interface LifecycleNodeFactory {
    LifecycleNode makeEventEntityNode();

    LifecycleNode makeStartNode();

    LifecycleNode makeSignsCheckerNode();

    LifecycleNode makeTabsDownloadNode();

    LifecycleNode makeExtraFeedsNode();
}
