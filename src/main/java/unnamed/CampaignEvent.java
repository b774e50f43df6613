/*
 * Holds the analytics event names used by the campaign screens as string constants.
 */
package unnamed;

/** Names of the campaign screens' analytics events. */
public final class CampaignEvent {

    public static final String CLICKED_DEEPLINK = "CLICKED_DEEPLINK";

    /**
     * The private constructor keeps the class from being instantiated.
     */
    private CampaignEvent() {
    }
}
