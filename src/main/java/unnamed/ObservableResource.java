package unnamed;

import android.graphics.drawable.Drawable;

import androidx.databinding.ObservableField;

/**
 * A drawable the layouts bind to, resolved by {@link ResourceProvider#resolve(int)}.
 */
public class ObservableResource extends ObservableField<Drawable> {
}
