/*
 * Shows one backed-up contact in a list row: setVariable keeps a ContactModel and calls
 * invalidateAll, and bind, an override of LayoutBinding, copies its name and number into the two
 * text views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.network_services.phone_book_backup.model.ContactModel;

/** Binding of layout/item_phone_book_backup_list.xml (stands in for the data-binding compiler's output). */
public class ItemPhoneBookBackupListBinding extends LayoutBinding {

    public final TextView name;
    public final TextView msisdn;

    /**
     * Null until a ContactModel arrives; while null, bind leaves both texts untouched.
     */
    private ContactModel contact;

    public ItemPhoneBookBackupListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        name = root.findViewById(R.id.name);
        msisdn = root.findViewById(R.id.msisdn);
        bindRoot(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is not checked, and a null value fails instanceof, so a contact once set
        // cannot be cleared here.
        if (value instanceof ContactModel) {
            contact = (ContactModel) value;
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void bind() {
        if (contact != null) {
            name.setText(contact.getName());
            msisdn.setText(contact.getMsisdn());
        }
    }
}
