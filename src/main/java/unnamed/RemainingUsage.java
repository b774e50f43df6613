/*
 * Plain model of remaining uses, expiry date and usage history, with the first two kept as
 * strings.
 */
package unnamed;

import com.zenmefen.oim.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

/** A plate campaign's uses left for the line, until when, and the uses so far. */
public class RemainingUsage extends BaseModel {

    private String remaining;
    private String expiryDate;
    private List<UsageHistoryItem> history;

    public String getRemaining() {
        return remaining;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public List<UsageHistoryItem> getHistory() {
        // A missing history yields a fresh empty list, so callers can iterate without a null
        // check, but adding to that list does not change the model.
        return history == null ? new ArrayList<>() : history;
    }
}
