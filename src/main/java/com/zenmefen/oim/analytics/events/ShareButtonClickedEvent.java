package com.zenmefen.oim.analytics.events;

import unnamed.ProcessResult;

public class ShareButtonClickedEvent extends BaseEvent {
    /**
     * buttonState must not be null. It is the only property.
     */
    public ShareButtonClickedEvent(ProcessResult buttonState) {
        super("PaylasButtonTapped");
        putString("Durum", buttonState.getValue());
    }
}
