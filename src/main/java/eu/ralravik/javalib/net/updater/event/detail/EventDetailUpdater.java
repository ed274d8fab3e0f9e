package eu.ralravik.javalib.net.updater.event.detail;

import eu.ralravik.javalib.net.updater.event.detail.node.LifecycleNodeFactory;
import eu.ralravik.javalib.net.updater.lifecycle.Lifecycle;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleAction;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleNode;
import eu.ralravik.javalib.net.updater.lifecycle.filter.ActionFilter;
import eu.ralravik.javalib.net.updater.lifecycle.filter.ActionFilters;

/**
 * The chain of detail nodes as one node: binding attaches the chain's first node, and the
 * lifecycle returned is the last node's, which gets ON_START once everything is loaded.
 */
public class EventDetailUpdater implements LifecycleNode {

    private final LifecycleNode firstNode;
    private final LifecycleNode lastNode;

    public EventDetailUpdater(LifecycleNodeFactory lifecycleNodeFactory) {
        firstNode = lifecycleNodeFactory.makeEventEntityNode();
        LifecycleNode last = firstNode;
        for (LifecycleNode node : new LifecycleNode[]{lifecycleNodeFactory.makeStartNode(), lifecycleNodeFactory.makeSignsCheckerNode(),
                lifecycleNodeFactory.makeTabsDownloadNode(), lifecycleNodeFactory.makeExtraFeedsNode()}) {
            node.bindToLifecycle(last.getLifecycle(), ActionFilters.<LifecycleAction>acceptAll());
            last = node;
        }
        lastNode = last;
    }

    @Override
    public void bindToLifecycle(Lifecycle lifecycle, ActionFilter filter) {
        firstNode.bindToLifecycle(lifecycle, filter);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lastNode.getLifecycle();
    }
}
