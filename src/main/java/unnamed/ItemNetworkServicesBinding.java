/*
 * Shows a network service's title in one text view. setService stores the service and schedules a
 * rebind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;

/** Binding of layout/item_network_services.xml (stands in for the data-binding compiler's output). */
public class ItemNetworkServicesBinding extends LayoutBinding {

    public final TextView title;

    private ServiceItems.Service service;

    public ItemNetworkServicesBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        title = root.findViewById(R.id.title);
        bindRoot(root);
    }

    public void setService(ServiceItems.Service service) {
        this.service = service;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // A null service passes null to setText, clearing the title instead of leaving the
        // previous one.
        title.setText(service == null ? null : service.getTitle());
    }
}
