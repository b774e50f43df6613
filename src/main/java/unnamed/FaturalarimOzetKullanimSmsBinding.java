/*
 * Binding for the SMS cost line of the usage summary. The cost TextView is found once in the
 * constructor, and setCost writes each value to it at once while keeping it for getCost. Both
 * inflate overloads end in DataBindingUtil, which builds the concrete binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/faturalarim_ozet_kullanim_sms.xml (stands in for the data-binding compiler's output). */
public abstract class FaturalarimOzetKullanimSmsBinding extends ViewDataBinding {

    public final TextView costText;
    protected String cost;

    protected FaturalarimOzetKullanimSmsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        costText = root.findViewById(R.id.tv_faturalarim_ozet_kullanim_tutar_sms);
    }

    public static FaturalarimOzetKullanimSmsBinding inflate(LayoutInflater inflater) {
        // Passing a null parent and false inflates a detached root that the caller must attach.
        return inflate(inflater, null, false);
    }

    public static FaturalarimOzetKullanimSmsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.faturalarim_ozet_kullanim_sms, root, attachToRoot);
    }

    public void setCost(String value) {
        this.cost = value;
        costText.setText(value);
    }

    public String getCost() {
        return cost;
    }
}
