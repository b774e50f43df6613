/*
 * Wraps one LeadType so the application menu can list it as a LeadMenuEntry; MenuRepository makes
 * one per available type.
 */
package unnamed;

import com.norroto.lead.LeadType;

/**
 * A product line the guest can apply for.
 */
public class MenuCategoryItem implements LeadMenuEntry {

    private final LeadType type;

    public MenuCategoryItem(LeadType type) {
        this.type = type;
    }

    public LeadType getType() {
        return type;
    }
}
