/*
 * Maps each rating-dialog button to the fixed label string that getAction hands to the analytics
 * event.
 */
package unnamed;

/**
 * The button pressed on the rating dialog, as the analytics event reports it.
 */
public enum RatingAction {
    RATE("Değerlendir"),
    LATER("Daha Sonra"),
    NEVER("Bir Daha Gösterme");

    private final String value;

    RatingAction(String value) {
        this.value = value;
    }

    public String getAction() {
        return value;
    }
}
