package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Base of the mobile line's view models.
 */
public abstract class BaseViewModel extends ViewModel {
}
