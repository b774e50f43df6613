/*
 * Exposes the package detail layout's name, price, description and item texts and its confirm
 * button, each found by id once at construction. It declares no model and reserves no observable
 * slots, so code holding the binding fills the texts and handles the confirm click. An id missing
 * from the layout would leave its field null.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_package_detail.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentPackageDetailBinding extends ViewDataBinding {

    public final TextView packageName;
    public final TextView packagePrice;
    public final TextView packageDescription;
    public final TextView packageItems;
    public final Button confirmButton;

    protected FragmentPackageDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        packageName = root.findViewById(R.id.txtPackageDetailName);
        packagePrice = root.findViewById(R.id.txtPackageDetailPrice);
        packageDescription = root.findViewById(R.id.txtPackageDetailDescription);
        packageItems = root.findViewById(R.id.txtPackageDetailItems);
        confirmButton = root.findViewById(R.id.btnPackageDetailConfirm);
    }
}
