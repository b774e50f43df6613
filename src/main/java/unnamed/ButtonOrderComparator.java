/*
 * Sorts campaign buttons in ascending order of their order value. It compares with
 * Integer.compare, so large or negative values cannot overflow as a subtraction could.
 */
package unnamed;

import com.zenmefen.oim.campaign.model.CampaignButton;

import java.util.Comparator;

/** Campaign buttons in their order. */
public class ButtonOrderComparator implements Comparator<CampaignButton> {

    @Override
    public int compare(CampaignButton a, CampaignButton b) {
        return Integer.compare(a.getOrder(), b.getOrder());
    }
}
