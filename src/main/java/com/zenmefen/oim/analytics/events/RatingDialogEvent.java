package com.zenmefen.oim.analytics.events;

import unnamed.RatingAction;

public class RatingDialogEvent extends BaseEvent {
    /**
     * ratingAction must not be null because getAction is called on it.
     */
    public RatingDialogEvent(RatingAction ratingAction) {
        super("MobilRatingDialog");
        putString("Action", ratingAction.getAction());
    }
}
