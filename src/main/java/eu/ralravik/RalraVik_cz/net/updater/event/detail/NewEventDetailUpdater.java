/*
 * Drives the data loading for an event detail through a lifecycle, turning this updater's start,
 * pause, resume and stop calls into lifecycle actions that carry one shared UpdaterState. That
 * state holds the active tab and a feed signature list. An EventDetailLifecycleListener is given
 * this updater together with factories for the loaded tabs and for data holders. A tab switch
 * rebuilds the active tab and, once started, delivers any already loaded data before running
 * ON_START again. The base feeds are the common feed plus every preloaded tab's feeds, and
 * standings is passed as an extra feed.
 */
package eu.ralravik.RalraVik_cz.net.updater.event.detail;

import eu.ralravik.RalraVik_cz.data.EventEntity;
import eu.ralravik.RalraVik_cz.net.updater.AbstractUpdater;
import eu.ralravik.RalraVik_cz.net.updater.EventHeap;
import eu.ralravik.RalraVik_cz.net.updater.UpdaterFactory;
import eu.ralravik.javalib.net.Response;
import eu.ralravik.javalib.net.updater.FeedType;
import eu.ralravik.javalib.net.updater.event.detail.ActiveTabBuilder;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailLifecycleListener;
import eu.ralravik.javalib.net.updater.event.detail.EventDetailUpdater;
import eu.ralravik.javalib.net.updater.event.detail.LoadedTabsFactory;
import eu.ralravik.javalib.net.updater.event.detail.LoadedTabsFactoryImpl;
import eu.ralravik.javalib.net.updater.event.detail.Tab;
import eu.ralravik.javalib.net.updater.event.detail.TabImpl;
import eu.ralravik.javalib.net.updater.event.detail.UpdaterProvider;
import eu.ralravik.javalib.net.updater.event.detail.UpdaterState;
import eu.ralravik.javalib.net.updater.event.detail.UpdaterStateImpl;
import eu.ralravik.javalib.net.updater.event.detail.feed.DetailFeed;
import eu.ralravik.javalib.net.updater.event.detail.feed.FeedSignListImpl;
import eu.ralravik.javalib.net.updater.event.detail.node.LifecycleNodeFactory;
import eu.ralravik.javalib.net.updater.event.detail.node.LifecycleNodeFactoryImpl;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleAction;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleImpl;
import eu.ralravik.javalib.net.updater.lifecycle.LifecycleListener;
import eu.ralravik.javalib.net.updater.lifecycle.filter.ActionFilters;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class NewEventDetailUpdater extends AbstractUpdater<UpdaterFactory.EventDetailUpdaterDataHolder>
    implements UpdaterFactory.EventDetailUpdater {

    /**
     * This is the lifecycle this updater drives; the EventDetailUpdater built on the first start
     * binds to it.
     */
    private final LifecycleImpl lifecycle = new LifecycleImpl();

    /**
     * Lets the lifecycle listener build data holders with this updater's current active tab,
     * through getDataHolder.
     */
    private final EventDetailLifecycleListener.DataHolderFactory<UpdaterFactory.EventDetailUpdaterDataHolder, EventEntity.DetailTabs>
            dataHolderFactory =
            new EventDetailLifecycleListener.DataHolderFactory<UpdaterFactory.EventDetailUpdaterDataHolder, EventEntity.DetailTabs>() {

                @Override
                public UpdaterFactory.EventDetailUpdaterDataHolder make(Set<EventEntity.DetailTabs> loadedTabs) {
                    return getDataHolder(loadedTabs);
                }
            };

    /**
     * Exposes getLoadedTabs to the listener; it reads the event entity's tabs, so the provider
     * must already hold an entity.
     */
    private final EventDetailLifecycleListener.LoadedTabsProvider<EventEntity.DetailTabs> loadedTabsProvider =
            new EventDetailLifecycleListener.LoadedTabsProvider<EventEntity.DetailTabs>() {

                @Override
                public Set<EventEntity.DetailTabs> getLoadedTabs() {
                    return NewEventDetailUpdater.this.getLoadedTabs();
                }
            };

    private final EventEntityProvider eventEntityProvider;

    private final UpdaterProvider updaterProvider;

    private final ActiveTabBuilder activeTabBuilder;

    private final UpdaterState updaterState;

    /**
     * The fixed set of base feeds given to the lifecycle node factory; it cannot be modified after
     * construction.
     */
    private final Set<FeedType> baseFeeds;

    private LifecycleListener lifecycleListener;

    private LoadedTabsFactory loadedTabsFactory = new LoadedTabsFactoryImpl();

    private EventDetailLifecycleListener.Logger updaterStateLogger = new LoggerHandlerImpl();

    public NewEventDetailUpdater(EventHeap eventHeap, String eventId, String eventParticipantId) {

        // The entity provider is built once and shared with the updater provider, so both read the
        // event from the same source.
        this.eventEntityProvider = new EventHeapEventEntityProvider(eventHeap, eventId, eventParticipantId);

        this.updaterProvider = new DetailUpdaterProvider(
                eventId,
                eventParticipantId,
                eventEntityProvider,
                eventHeap,
                new AvailableFeedFeedsExtractorImpl());

        // The updater starts on SUMMARY, not loaded, with an empty signature map.
        final Tab tab = new TabImpl(EventEntity.DetailTabs.SUMMARY, false);
        this.updaterState = new UpdaterStateImpl(new HashSet<>(), tab, new FeedSignListImpl(new HashMap<FeedType, String>()));
        final Set<FeedType> feeds = new HashSet<>();
        feeds.add(DetailFeed.COMMON);
        // For example, if the preloaded tabs have feeds A and B, baseFeeds becomes COMMON, A and
        // B; feeds repeated across tabs collapse.
        for (EventEntity.DetailTabs tabType : EventEntity.DetailTabs.getPreloadedTabs()) {
            feeds.addAll(tabType.getFeeds());
        }
        baseFeeds = Collections.unmodifiableSet(feeds);
        activeTabBuilder = new ActiveTabBuilder(updaterState);
    }

    @Override
    protected void startImpl() {
        // The listener and EventDetailUpdater are built on the first start only and stay bound to
        // the lifecycle.
        if (lifecycleListener == null) {
            lifecycleListener = new EventDetailLifecycleListener<>(
                    activeTabBuilder, this, dataHolderFactory, loadedTabsProvider, updaterStateLogger);

            EventDetailUpdater updater = new EventDetailUpdater(makeLifecycleFactory());
            // Both bindings accept all actions, so no lifecycle action is filtered out on the way
            // to the updater or to the listener.
            updater.bindToLifecycle(lifecycle, ActionFilters.<LifecycleAction>acceptAll());
            updater.getLifecycle().addListener(lifecycleListener, ActionFilters.<LifecycleAction>acceptAll());
        }
        // ON_START runs on every start, including the first one right after the listener is wired.
        lifecycle.runStateChanged(LifecycleAction.ON_START, updaterState);
    }

    @Override
    protected void onFeedReady(Response response) {
    }

    @Override
    protected UpdaterFactory.EventDetailUpdaterDataHolder getData() {
        // No data is reported while the active tab is not loaded, for example right after
        // pauseImpl marks it not loaded.
        if (!updaterState.getActiveTab().isLoaded()) {

            return null;
        }
        return getDataHolder(getLoadedTabs());
    }

    @Override
    protected void stopImpl() {
        lifecycle.runStateChanged(LifecycleAction.ON_STOP, updaterState);
    }

    @Override
    protected void resumeImpl() {
        // A resume is sent to the lifecycle as ON_START, the same action that start uses.
        lifecycle.runStateChanged(LifecycleAction.ON_START, updaterState);
    }

    @Override
    public void resumeInNetworkError() {
        super.resumeInNetworkError();
        lifecycle.runStateChanged(LifecycleAction.ON_START, updaterState);
    }

    @Override
    protected void pauseImpl() {
        // The active tab is marked not loaded before ON_PAUSE, so getData returns null until the
        // tab loads again.
        final Tab tab = activeTabBuilder.makeNotLoaded(updaterState.getActiveTab());
        updaterState.setActiveTab(tab);

        lifecycle.runStateChanged(LifecycleAction.ON_PAUSE, updaterState);
    }

    public void setActiveTab(EventEntity.DetailTabs tab) {
        // Selecting the tab that is already active does nothing.
        if (tab != updaterState.getActiveTab().getDetailTabType()) {
            updaterState.setActiveTab(activeTabBuilder.buildFrom(tab));
            if (isStarted()) {
                // Data already loaded for the new tab is delivered at once; ON_START is then run
                // with the new active tab in the state.
                resumeActiveTab();
                lifecycle.runStateChanged(LifecycleAction.ON_START, updaterState);
            }
        }
    }

    private void resumeActiveTab() {
        // This is skipped during a network error or before the entity exists, which also keeps
        // getLoadedTabs from reading a null entity.
        if (!isInNetworkError() && eventEntityProvider.getEventEntity() != null) {
            final Set<EventEntity.DetailTabs> loadedTabs = getLoadedTabs();
            if (loadedTabs.contains(updaterState.getActiveTab().getDetailTabType())) {
                runOnFinishedCallbacks(getDataHolder(loadedTabs));
            }
        }
    }

    private Set<EventEntity.DetailTabs> getLoadedTabs() {
        return loadedTabsFactory.getFrom(eventEntityProvider.getEventEntity().getDetailTabs(), updaterState);
    }


    private UpdaterFactory.EventDetailUpdaterDataHolder getDataHolder(Collection<EventEntity.DetailTabs> loadedTabs) {
        // The tab type comes back untyped from the Tab, so it is cast to EventEntity.DetailTabs.
        final EventEntity.DetailTabs selectedTab = (EventEntity.DetailTabs) updaterState.getActiveTab().getDetailTabType();

        return new EventDetailUpdaterDataHolderImpl(selectedTab, loadedTabs, eventEntityProvider);
    }

    private LifecycleNodeFactory makeLifecycleFactory() {

        // Standings is passed to the node factory as an extra feed, separate from the base feeds.
        final Collection<FeedType> extraFeeds = new HashSet<>();
        extraFeeds.add(DetailFeed.STANDINGS);

        return new LifecycleNodeFactoryImpl(updaterProvider, baseFeeds, extraFeeds);
    }

}
