/*
 * Resolves four text views by id once, at construction, and keeps them as final fields for the
 * fragment to fill; it has no variables or observed fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_future_operations.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentFutureOperationsBinding extends ViewDataBinding {

    public final TextView txtPackage;
    public final TextView txtAloPackage;
    public final TextView txtSubscriptionAndCampaign;
    public final TextView txtTivibu;

    protected FragmentFutureOperationsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        txtPackage = root.findViewById(R.id.txt_package);
        txtAloPackage = root.findViewById(R.id.txt_alo_package);
        txtSubscriptionAndCampaign = root.findViewById(R.id.txt_subscription_and_campaign);
        txtTivibu = root.findViewById(R.id.txt_tivibu);
    }

    /**
     * Inflates fragment_future_operations via DataBindingUtil and returns the binding built for
     * the layout; when attachToRoot is false the parent is used only for layout parameters.
     */
    public static FragmentFutureOperationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_future_operations, root, attachToRoot);
    }
}
