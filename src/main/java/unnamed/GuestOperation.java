/*
 * Each operation pairs a title resource with an icon resource, and a screen may swap in a title
 * from the server through setName.
 */
package unnamed;

import android.content.Context;

import com.obvevex.AveaOIM.R;

/**
 * The operations a guest (not logged in) can start from the guest operations screen, in the
 * order they are shown.
 */
public enum GuestOperation {
    BILL_PAYMENT(R.string.guest_operation_bill_payment, R.drawable.guest_operation_bill_payment),
    E_BILL(R.string.guest_operation_e_bill, R.drawable.guest_operation_e_bill),
    LINE_ACTIVATION_PORTIN(R.string.guest_operation_line_activation_portin, R.drawable.guest_operation_line_activation),
    NEW_PRODUCT(R.string.guest_operation_new_product, R.drawable.guest_operation_new_product),
    NEAREST_OFFICE(R.string.guest_operation_nearest_office, R.drawable.guest_operation_nearest_office);

    private final int title;
    private final int icon;
    /** A title given at run time (a server text); replaces the title resource when set. */
    private String name;

    GuestOperation(int title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    /**
     * Enum constants are single shared objects, so a name set here holds for every user of the
     * constant until it is set again; setting null brings back the resource title.
     */
    public void setName(String name) {
        this.name = name;
    }

    /** The title shown: the run-time name if one was set, else the title resource. */
    public String getName(Context context) {
        return name != null ? name : context.getString(title);
    }

    public int getIcon() {
        return icon;
    }
}
