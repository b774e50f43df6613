/*
 * Abstract base binding for the best-tariff offer screen. The constructor finds five text views,
 * the agreement link and the approve and refuse buttons by id, and the subclass supplies
 * setViewModel. It reserves seven observable field slots, one for each view-model field the
 * implementation registers in executeBindings.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_best_tariff_detail.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentBestTariffDetailBinding extends ViewDataBinding {

    public final TextView tvBestTariffTitle;
    public final TextView tvBestTariffName;
    public final TextView tvBestTariffContent;
    public final TextView tvBestTariffPrice;
    public final TextView tvBestTariffDescription;
    public final TextView agreementFormLink;
    public final Button btnBestTariffApprove;
    public final Button btnBestTariffRefuse;

    /**
     * Read by the subclass's click listeners and bindings; it stays null until setViewModel runs,
     * and both listeners check for that.
     */
    protected BestTariffDetailViewModel viewModel;

    protected FragmentBestTariffDetailBinding(DataBindingComponent component, View root) {
        super(component, root, 7);
        tvBestTariffTitle = root.findViewById(R.id.tv_best_tariff_title);
        tvBestTariffName = root.findViewById(R.id.tv_best_tariff_name);
        tvBestTariffContent = root.findViewById(R.id.tv_best_tariff_content);
        tvBestTariffPrice = root.findViewById(R.id.tv_best_tariff_price);
        tvBestTariffDescription = root.findViewById(R.id.tv_best_tariff_description);
        agreementFormLink = root.findViewById(R.id.agreement_form_link);
        btnBestTariffApprove = root.findViewById(R.id.btn_best_tariff_approve);
        btnBestTariffRefuse = root.findViewById(R.id.btn_best_tariff_refuse);
    }

    /**
     * Implementations store the model and schedule a full rebind.
     */
    public abstract void setViewModel(BestTariffDetailViewModel viewModel);
}
