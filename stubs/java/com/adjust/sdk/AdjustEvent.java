// Stand-in for Adjust SDK's com.adjust.sdk.AdjustEvent (the Adjust SDK is not served): an event by its token.
package com.adjust.sdk;

/** One tracked event, named by the event token given for it. */
public final class AdjustEvent {

    final String eventToken;

    public AdjustEvent(String eventToken) {
        this.eventToken = eventToken;
    }
}
