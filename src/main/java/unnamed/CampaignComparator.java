package unnamed;

import java.util.Comparator;

/** Campaigns by priority, the lowest first. */
public class CampaignComparator implements Comparator<CampaignData> {

    @Override
    public int compare(CampaignData a, CampaignData b) {
        // Integer.compare avoids the overflow that subtraction could hit. Equal priorities compare
        // as 0 and keep their order in a stable sort; for example, priorities 3 and 1 put the
        // campaign with 1 first.
        return Integer.compare(a.getPriority(), b.getPriority());
    }
}
