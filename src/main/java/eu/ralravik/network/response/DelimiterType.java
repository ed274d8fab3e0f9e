/*
 * Lists four feed boundary kinds: start and end of feed and of row.
 */
package eu.ralravik.network.response;

public enum DelimiterType {
    START_FEED,
    END_FEED,
    START_ROW,
    END_ROW
}
