/*
 * Base binding of the postpaid usage layout. It finds the current-amount view once and keeps the
 * amount that the subclass shows.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/kullanimlarim_postpaid.xml under the name the postpaid usage tab uses. */
public abstract class KullanimlarimPostpaidBinding extends ViewDataBinding {

    /**
     * Found by id in the constructor, and null if the layout lacks that id.
     */
    public final TextView tvGuncelTutar;

    protected String amount;

    protected KullanimlarimPostpaidBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        tvGuncelTutar = root.findViewById(R.id.tv_guncel_tutar);
    }

    /** The bill's current amount. */
    public abstract void setAmount(String amount);
}
