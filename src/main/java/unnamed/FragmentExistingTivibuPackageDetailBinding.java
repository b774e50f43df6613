/*
 * Finds the package-detail screen's views by id and groups the three date views in a nested
 * DateSection. There is no view model and nothing is observed, so code holding this binding fills
 * these views and toggles their visibility itself. All lookups, including DateSection's, start
 * from the same root view.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_existing_tivibu_package_detail.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentExistingTivibuPackageDetailBinding extends ViewDataBinding {

    public final ScrollView scrollView;
    public final View pendingContainer;
    public final View successContainer;
    public final TextView messageText;
    public final TextView changeCountText;
    public final RecyclerView actionsList;
    public final Button btnChangePackage;
    public final Button btnConfirm;
    /** The included date section. */
    public final DateSection dateSection;

    protected FragmentExistingTivibuPackageDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        scrollView = root.findViewById(R.id.scrollView);
        pendingContainer = root.findViewById(R.id.pendingContainer);
        successContainer = root.findViewById(R.id.successContainer);
        messageText = root.findViewById(R.id.messageText);
        changeCountText = root.findViewById(R.id.changeCountText);
        actionsList = root.findViewById(R.id.actionsList);
        btnChangePackage = root.findViewById(R.id.btnChangePackage);
        btnConfirm = root.findViewById(R.id.btnConfirm);
        // DateSection searches the outer root rather than a root of its own, so its ids must not
        // be reused elsewhere in this layout.
        dateSection = new DateSection(root);
    }

    /** The date section's views: the check box asking for a date, the date and its field. */
    public static final class DateSection {
        public final View dateContainer;
        public final CheckBox dateCheckBox;
        public final TextView dateText;

        /**
         * Package-private, so code outside this package cannot build one; the outer constructor
         * passes in the layout's root.
         */
        DateSection(View root) {
            dateContainer = root.findViewById(R.id.dateContainer);
            dateCheckBox = root.findViewById(R.id.dateCheckBox);
            dateText = root.findViewById(R.id.dateText);
        }
    }
}
