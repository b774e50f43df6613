/*
 * Abstract binding for the floating-menu container that finds the back button, the title and the
 * frame hosting the menu content. It also holds the FabContainerViewModel a subclass installs
 * through setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_fab_container.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentFabContainerBinding extends ViewDataBinding {

    public final Button fabBackButton;
    public final TextView fabTitle;
    public final FrameLayout floatingMenuContent;

    /**
     * Null until the subclass stores one; getViewModel returns it unchanged.
     */
    protected FabContainerViewModel mViewModel;

    protected FragmentFabContainerBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        fabBackButton = root.findViewById(R.id.fab_back_button);
        fabTitle = root.findViewById(R.id.fab_title);
        floatingMenuContent = root.findViewById(R.id.floating_menu_content);
    }

    public abstract void setViewModel(FabContainerViewModel viewModel);

    public FabContainerViewModel getViewModel() {
        return mViewModel;
    }
}
