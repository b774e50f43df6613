/*
 * Binds one backed-up contact to the detail layout's text views. The views are looked up once by
 * id in the constructor. setVariable stores a contact and invalidates the binding, after which
 * bind copies the contact's fields into the eight views.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.network_services.phone_book_backup.model.ContactModel;

/** Binding of layout/network_services_phone_book_back_up_detail.xml (stands in for the data-binding compiler's output). */
public class PhoneBookBackupDetailBinding extends LayoutBinding {

    public final TextView name;
    public final TextView msisdn;
    public final TextView homePhone;
    public final TextView workPhone;
    public final TextView email;
    public final TextView company;
    public final TextView address;
    public final TextView birthDate;

    private ContactModel contact;

    public PhoneBookBackupDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        name = root.findViewById(R.id.name);
        msisdn = root.findViewById(R.id.msisdn);
        homePhone = root.findViewById(R.id.home_phone);
        workPhone = root.findViewById(R.id.work_phone);
        email = root.findViewById(R.id.email);
        company = root.findViewById(R.id.company);
        address = root.findViewById(R.id.address);
        birthDate = root.findViewById(R.id.birth_date);
        bindRoot(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is not checked: any ContactModel or null is taken, and any other type is
        // refused with false.
        if (value == null || value instanceof ContactModel) {
            contact = (ContactModel) value;
            // Leads to a later bind() with the new contact.
            invalidateAll();
            return true;
        }
        return false;
    }

    @Override
    protected void bind() {
        // A null contact writes nothing, so the views keep their previous texts.
        if (contact != null) {
            name.setText(contact.getName());
            msisdn.setText(contact.getMsisdn());
            homePhone.setText(contact.getHomePhone());
            workPhone.setText(contact.getWorkPhone());
            // Only the primary email is shown.
            email.setText(contact.getPrimaryEmail());
            company.setText(contact.getCompany());
            address.setText(contact.getAddress());
            birthDate.setText(contact.getBirthDate());
        }
    }
}
