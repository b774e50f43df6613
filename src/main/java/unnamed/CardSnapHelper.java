package unnamed;

import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Lets a flung list of cards come to rest with a card centred.
 */
public class CardSnapHelper extends LinearSnapHelper {
}
