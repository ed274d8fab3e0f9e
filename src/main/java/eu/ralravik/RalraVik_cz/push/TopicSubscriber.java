/*
 * Contract for subscribing a listener to one topic and unsubscribing from several.
 */
package eu.ralravik.RalraVik_cz.push;

public interface TopicSubscriber {
    void subscribe(String topic, OnCompleteListener listener);

    void unSubscribe(String... unSubscribeOutFromTopic);
}
