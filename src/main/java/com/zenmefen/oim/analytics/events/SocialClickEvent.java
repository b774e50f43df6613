package com.zenmefen.oim.analytics.events;

/**
 * The event name is built from the chosen network, so each network is logged as its own event.
 */
public class SocialClickEvent extends BaseEvent {
    public SocialClickEvent(SocialNetwork network) {
        // For example, TWITTER gives the name "YardimTwitter".
        super("Yardim" + network.val);
    }

    public enum SocialNetwork{
        TWITTER("Twitter"), FACEBOOK("Facebook"), YOUTUBE("YouTube");

        private final String val;

        SocialNetwork(String val){
            this.val = val;
        }
    }

}
