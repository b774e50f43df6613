/*
 * Abstract binding for the buy-fiks screen that exposes a title, a radio group of packages and a
 * buy button, all found by id. Its static inflate goes through DataBindingUtil, which builds the
 * concrete class the mapper registers for this layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_buy_fiks.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentBuyFiksBinding extends ViewDataBinding {

    public final TextView title;
    public final RadioGroup packages;
    public final Button buyButton;

    protected FragmentBuyFiksBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        title = root.findViewById(R.id.tv_buy_fiks_title);
        packages = root.findViewById(R.id.rg_buy_fiks_packages);
        buyButton = root.findViewById(R.id.btn_buy_fiks);
    }

    public static FragmentBuyFiksBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root; when it is false,
        // root can still supply layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_buy_fiks, root, attachToRoot);
    }
}
