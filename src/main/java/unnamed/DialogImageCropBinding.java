/*
 * Base binding of the image crop layout, exposing only the root view, with no view fields or
 * variables.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of layout/dialog_image_crop.xml (stands in for the data-binding compiler's output). */
public abstract class DialogImageCropBinding extends ViewDataBinding {

    protected DialogImageCropBinding(DataBindingComponent component, View root) {
        // Zero observed local fields are declared.
        super(component, root, 0);
    }
}
