/*
 * Holds the card list's RecyclerView and the CardListViewModel handed to it; this binding draws
 * nothing from that model.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_credit_card_list.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentCreditCardListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    protected CardListViewModel viewModel;

    protected FragmentCreditCardListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // The list is found by id, so the layout must contain rv_credit_card_list or this field is
        // null.
        recyclerView = root.findViewById(R.id.rv_credit_card_list);
    }

    /**
     * DataBindingUtil.inflate returns the binding built for this layout, cast to this type on
     * return.
     */
    public static FragmentCreditCardListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_credit_card_list, root, attachToRoot);
    }

    public void setViewModel(CardListViewModel value) {
        // Only stores the value and requests no rebind; getViewModel returns null until this is
        // called.
        this.viewModel = value;
    }

    public CardListViewModel getViewModel() {
        return viewModel;
    }
}
