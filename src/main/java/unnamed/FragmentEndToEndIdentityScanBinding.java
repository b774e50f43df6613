/*
 * Abstract binding for the identity-scan screen that finds the info and data-processing text views
 * by id and holds the view model a subclass installs. inflate resolves the concrete class through
 * DataBindingUtil and this layout's id. Neither this class nor its subclass writes to
 * dataProcessingText.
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

/** Binding of layout/fragment_end_to_end_identity_scan.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentEndToEndIdentityScanBinding extends ViewDataBinding {

    public final TextView infoText;
    public final TextView dataProcessingText;

    /**
     * Null until the subclass's setViewModel stores one; getViewModel returns it unchanged.
     */
    protected IdentityScanViewModel mViewModel;

    protected FragmentEndToEndIdentityScanBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        infoText = root.findViewById(R.id.info_text);
        dataProcessingText = root.findViewById(R.id.data_processing_text);
    }

    public abstract void setViewModel(IdentityScanViewModel viewModel);

    public IdentityScanViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentEndToEndIdentityScanBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_end_to_end_identity_scan, root, attachToRoot);
    }
}
