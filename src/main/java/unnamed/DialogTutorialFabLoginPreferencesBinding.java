/*
 * Base binding of the login-preferences tutorial layout, exposing only the root view and declaring
 * no fields or variables.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/dialog_tutorial_fab_login_preferences.xml (stands in for the data-binding compiler's output). */
public abstract class DialogTutorialFabLoginPreferencesBinding extends ViewDataBinding {

    protected DialogTutorialFabLoginPreferencesBinding(DataBindingComponent component, View root) {
        // The 0 means no local fields are observed.
        super(component, root, 0);
    }
}
