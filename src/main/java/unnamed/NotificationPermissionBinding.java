/*
 * Binds the notification permission screen to a PermissionViewModel. The constructor finds the
 * title, subtitle, action and deny views and sends taps to togglePermission and denyPermission.
 * setViewModel forces a rebind, and bind copies the three labels and the enabled flag onto the
 * views. All four observables are registered, so a change in any one of them redraws the screen.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.notification.permission.PermissionViewModel;

/** Binding of layout/activity_notification_permission.xml (stands in for the data-binding compiler's output). */
public class NotificationPermissionBinding extends LayoutBinding {

    public final TextView title;
    public final TextView subtitle;
    public final Button actionButton;
    public final TextView denyButton;

    private PermissionViewModel viewModel;

    public NotificationPermissionBinding(DataBindingComponent component, View root) {
        // Four slots, 0 to 3, one for each observable that bind registers.
        super(component, root, 4);
        title = root.findViewById(R.id.permission_title);
        subtitle = root.findViewById(R.id.permission_subtitle);
        actionButton = root.findViewById(R.id.permission_action);
        denyButton = root.findViewById(R.id.permission_deny);
        // Both listeners read the field at tap time, so they reach the view model set last.
        actionButton.setOnClickListener(v -> viewModel.togglePermission());
        denyButton.setOnClickListener(v -> viewModel.denyPermission());
        bindRoot(root);
    }

    public void setViewModel(PermissionViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (viewModel == null) {
            return;
        }
        // The registrations run on every bind, so they follow a newly set view model.
        updateRegistration(0, viewModel.getTitleLabel());
        updateRegistration(1, viewModel.getSubtitleLabel());
        updateRegistration(2, viewModel.getActionLabel());
        updateRegistration(3, viewModel.getButtonEnabled());
        title.setText(viewModel.getTitleLabel().get());
        subtitle.setText(viewModel.getSubtitleLabel().get());
        actionButton.setText(viewModel.getActionLabel().get());
        actionButton.setEnabled(viewModel.getButtonEnabled().get());
    }
}
