/*
 * Wraps a CorporateNumber for display, with an alias that starts as the number's label. isChanged
 * compares the alias with the label, and resetChanges copies the label back. The editing flag is
 * only stored for the row.
 */
package unnamed;

import java.util.Objects;

/**
 * A row of the corporate lists: a user code (userCode true) or a line, with the alias it shows.
 */
public class CorporateNumberItem {

    private final CorporateNumber number;
    private final boolean userCode;
    private String alias;
    private boolean editing;

    public CorporateNumberItem(CorporateNumber number, boolean userCode) {
        this.number = number;
        this.userCode = userCode;
        this.alias = number.getLabel();
    }

    public CorporateNumber getNumber() {
        return number;
    }

    public boolean isUserCode() {
        return userCode;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isChanged() {
        // Objects.equals treats two nulls as equal, so a number without a label counts as
        // unchanged.
        return !Objects.equals(alias, number.getLabel());
    }

    public void resetChanges() {
        alias = number.getLabel();
    }
}
