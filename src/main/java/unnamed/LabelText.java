/*
 * Observable string resource id that layouts bind to.
 */
package unnamed;

import androidx.databinding.ObservableInt;

/**
 * A text the layouts bind to, as a string resource id.
 */
public class LabelText extends ObservableInt {

    public LabelText(int textRes) {
        super(textRes);
    }

    /**
     * The underlying set notifies bound layouts only when the id actually changes.
     */
    public void setText(int textRes) {
        set(textRes);
    }
}
