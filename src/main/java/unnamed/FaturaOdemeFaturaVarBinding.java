/*
 * Gives code typed access to this layout's buttons, phone and tc inputs, bill list, and bills,
 * summary and no-bill sections, each found by id in the root. It also holds the included pay-now
 * layout's own binding. A missing id leaves its field null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fatura_odeme_fatura_var.xml (stands in for the data-binding compiler's output). */
public abstract class FaturaOdemeFaturaVarBinding extends ViewDataBinding {

    public final Button continueButton;
    public final ImageButton addUserButton;
    public final EditText phoneInput;
    public final EditText tcInput;
    public final RecyclerView billRecyclerView;
    public final LinearLayout billsLayout;
    public final LinearLayout summaryLayout;
    public final LinearLayout noBillLayout;
    public final TextView selectedText;
    public final TextView totalText;

    protected FaturaOdemeFaturaVarBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        continueButton = root.findViewById(R.id.btn_continue);
        addUserButton = root.findViewById(R.id.imgv_fatura_odeme_faturayok_add_user);
        phoneInput = root.findViewById(R.id.et_fatura_odeme_fatura_var_phone);
        tcInput = root.findViewById(R.id.et_fatura_odeme_fatura_var_tc);
        billRecyclerView = root.findViewById(R.id.rv_fatura_odeme_bills);
        billsLayout = root.findViewById(R.id.layout_fatura_odeme_bills);
        summaryLayout = root.findViewById(R.id.layout_fatura_odeme_summary);
        noBillLayout = root.findViewById(R.id.layout_fatura_odeme_no_bill);
        selectedText = root.findViewById(R.id.tv_fatura_odeme_selected);
        totalText = root.findViewById(R.id.tv_fatura_odeme_total);
    }

    public static FaturaOdemeFaturaVarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Returns whatever binding DataBindingUtil builds for R.layout.fatura_odeme_fatura_var,
        // typed as this class.
        return DataBindingUtil.inflate(inflater, R.layout.fatura_odeme_fatura_var, root, attachToRoot);
    }

    /**
     * Although declared after the constructor, this initializer runs right after super(component,
     * root, 0) and before the findViewById lines, so getRoot() already returns the inflated root.
     * bind then wraps the included layout found by that id in its own
     * LayoutButtonWithArrowBinding.
     */
    public final LayoutButtonWithArrowBinding payNowButton = DataBindingUtil.bind(getRoot().findViewById(R.id.layout_fatura_odeme_fatura_var_simdi_ode));
}
