/*
 * Names the three entry points an offer can be opened from.
 */
package unnamed;

/**
 * Where a best tariff offer was opened from: the usage tab's banner, the "special for me" campaigns
 * or a featured campaign.
 */
public enum BestTariffSource {
    DashboardBanner,
    BanaOzel,
    FeaturedCampaign
}
