/*
 * Feed items: a named property value, or an anchor marking a delimiter.
 */
package eu.ralravik.network.response

sealed class FeedElement {
    data class Value(val property: String, val value: String) : FeedElement()
    data class Anchor(val delimiterType: DelimiterType) : FeedElement()
}
