/*
 * Single-method callback that takes a campaign, opens its screen and returns nothing.
 */
package unnamed;

import com.zenmefen.oim.campaign2.model.MassCampaign;

/** Opens the screen a campaign is managed on (a plate campaign's plate settings). */
public interface RouteResolver {
    void open(MassCampaign campaign);
}
