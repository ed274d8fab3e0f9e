/*
 * Builds a fixed chain of five nodes from the factory, each bound to the lifecycle of the one
 * before it with a filter that passes every action. It presents the whole chain through the node
 * interface. getLifecycle returns a new view object on each call: runStateChanged goes to the last
 * node. addListener registers on the last node with the caller's filter, and on each earlier node
 * for network errors only.
 */
package eu.ralravik.javalib.net.updater.event.detail;

import eu.ralravik.javalib.net.updater.event.detail.node.LifecycleNodeFactory;
import eu.ralravik.javalib.net.updater.lifecycle.Lifecycle;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleAction;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleListener;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleNode;
import eu.ralravik.javalib.net.updater.lifecycle.filter.ActionFilter;
import eu.ralravik.javalib.net.updater.lifecycle.filter.ActionFilters;

import java.util.ArrayList;
import java.util.List;

/**
 * The chain of detail nodes as one node: binding attaches the chain's first node, and the
 * lifecycle returned is the last node's, which gets ON_START once everything is loaded. A node
 * passes no ON_NETWORK_ERROR down the chain, so a listener of the returned lifecycle hears that
 * action from every node.
 */
public class EventDetailUpdater implements LifecycleNode {

    private final LifecycleNode firstNode;
    private final LifecycleNode lastNode;
    /**
     * Every node except the last, from the first on; network error listeners are also attached to
     * these.
     */
    private final List<LifecycleNode> earlierNodes = new ArrayList<>();

    public EventDetailUpdater(LifecycleNodeFactory lifecycleNodeFactory) {
        firstNode = lifecycleNodeFactory.makeEventEntityNode();
        LifecycleNode last = firstNode;
        // The array fixes the data flow: entity, common feed, signs check, tab feeds, then extra
        // feeds, each created here and bound to the node before it.
        for (LifecycleNode node : new LifecycleNode[]{lifecycleNodeFactory.makeStartNode(), lifecycleNodeFactory.makeSignsCheckerNode(),
                lifecycleNodeFactory.makeTabsDownloadNode(), lifecycleNodeFactory.makeExtraFeedsNode()}) {
            node.bindToLifecycle(last.getLifecycle(), ActionFilters.<LifecycleAction>acceptAll());
            earlierNodes.add(last);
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
        return new Lifecycle() {
            @Override
            public void addListener(LifecycleListener listener, final ActionFilter<LifecycleAction> filter) {
                lastNode.getLifecycle().addListener(listener, filter);
                for (LifecycleNode node : earlierNodes) {
                    node.getLifecycle().addListener(listener, new ActionFilter<LifecycleAction>() {
                        @Override
                        public boolean accept(LifecycleAction action) {
                            // Combined with the caller's filter, so a listener that rejects
                            // network errors hears only the last node.
                            return action == LifecycleAction.ON_NETWORK_ERROR && filter.accept(action);
                        }
                    });
                }
            }

            @Override
            public void runStateChanged(LifecycleAction action, UpdaterState updaterState) {
                lastNode.getLifecycle().runStateChanged(action, updaterState);
            }
        };
    }
}
