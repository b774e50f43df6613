/*
 * Constant names for a tap on the gift icon, one for a tap while a badge was showing and one for a
 * tap without it; the class cannot be instantiated.
 */
package unnamed;

/**
 * The gift icon's click names: whether a badge was shown when it was tapped.
 */
public final class GiftIconClick {

    public static final String CLICKED_WITH_BADGE = "GiftIconClickedWithBadge";
    public static final String CLICKED_WITHOUT_BADGE = "GiftIconClickedWithoutBadge";

    private GiftIconClick() {
    }
}
