package com.zenmefen.oim.analytics.events;

public class WidgetPackageBuyEvent extends BaseEvent {
    /**
     * Values meant for the constructor's type argument, though any string is accepted.
     */
    public static final String CALL = "konuşma";
    public static final String INTERNET = "internet";
    public static final String SMS = "sms";

    public WidgetPackageBuyEvent(String type) {
        super("MobilWidgetPaketSatinAl");
        putString("Type", type);
    }
}
