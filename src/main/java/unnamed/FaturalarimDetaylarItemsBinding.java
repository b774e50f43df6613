/*
 * Binds one usage-detail row. The four TextViews are found once in the constructor. setRecord
 * copies a CdrDetailVO's date and time, number, call type description and call rate into them and
 * keeps the record for getRecord. inflate goes through DataBindingUtil, so the mapper supplies the
 * concrete binding.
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
import com.zenmefen.oim.models.CdrDetailVO;

/** Binding of layout/faturalarim_detaylar_items.xml (stands in for the data-binding compiler's output). */
public abstract class FaturalarimDetaylarItemsBinding extends ViewDataBinding {

    public final TextView dateText;
    public final TextView numberText;
    public final TextView usageText;
    public final TextView amountText;
    protected CdrDetailVO record;

    protected FaturalarimDetaylarItemsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        dateText = root.findViewById(R.id.tv_faturalarim_detaylar_item_tarih);
        numberText = root.findViewById(R.id.tv_faturalarim_detaylar_item_numara);
        usageText = root.findViewById(R.id.tv_faturalarim_detaylar_item_kullanim);
        amountText = root.findViewById(R.id.tv_faturalarim_detaylar_item_tutar);
    }

    public static FaturalarimDetaylarItemsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.faturalarim_detaylar_items, root, attachToRoot);
    }

    /**
     * value must be non-null, since every field is read from it. The views are written at once
     * rather than on a later rebind.
     */
    public void setRecord(CdrDetailVO value) {
        this.record = value;
        // Date and time share one view, joined by a single space: date D and time T show as "D T".
        dateText.setText(value.getDate() + " " + value.getTime());
        numberText.setText(value.getNumber());
        usageText.setText(value.getCallTypeClassDesc());
        amountText.setText(value.getCallRate());
    }

    public CdrDetailVO getRecord() {
        return record;
    }
}
