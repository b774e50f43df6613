package com.zenmefen.oim.analytics.events;

import unnamed.ShareStatus;

public class ShareButtonClickedEvent extends BaseEvent {
    /**
     * buttonState must not be null. It is the only property.
     */
    public ShareButtonClickedEvent(ShareStatus buttonState) {
        super("PaylasButtonTapped");
        putString("Durum", buttonState.getValue());
    }
}
