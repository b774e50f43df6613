/*
 * Lists the sources of campaign lists, each with a fixed tab value readable through value.
 */
package unnamed;

/** Where a list of campaigns comes from; value: the tab type its list shows in. */
public enum CampaignSource {
    /**
     * These values are not consecutive, so they must not be used as list indexes.
     */
    PRIME(0), SELFY(1), CAMPAIGNS(2), PRIME_BUSSINES(4), FeaturedCampaign(-1);

    public final int value;

    CampaignSource(int value) {
        this.value = value;
    }
}
