/*
 * Integer.compare gives the sign without subtracting, so extreme priorities cannot overflow; equal
 * priorities compare as 0, leaving their order to the sort.
 */
package unnamed;

import java.util.Comparator;

/** Campaign buttons by priority, the lowest first. */
public class ItemPriorityComparator implements Comparator<CampaignItem> {

    @Override
    public int compare(CampaignItem a, CampaignItem b) {
        return Integer.compare(a.getPriority(), b.getPriority());
    }
}
