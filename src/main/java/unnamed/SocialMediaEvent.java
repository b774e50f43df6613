package unnamed;

import com.zenmefen.oim.analytics.events.BaseEvent;

/**
 * Tracking event: a social media link of the help screen was tapped.
 */
public class SocialMediaEvent extends BaseEvent {

    public enum SocialPlatform {
        TWITTER, FACEBOOK, YOUTUBE
    }

    public SocialMediaEvent(SocialPlatform platform) {
        super("SocialMediaClick");
        putString("platform", platform.name());
    }
}
