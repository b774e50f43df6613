/*
 * Binds a layout whose root view is itself the packages list, which it exposes as recyclerView.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_digital_packages.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentDigitalPackagesBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected FragmentDigitalPackagesBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The root is cast rather than looked up, so the layout's root element must be a
        // RecyclerView or this throws ClassCastException.
        recyclerView = (RecyclerView) root;
    }

    public static FragmentDigitalPackagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Yields the binding that DataBindingUtil builds for this layout, cast to this type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_digital_packages, root, attachToRoot);
    }
}
