/*
 * Looks up a title and a body text view by id when constructed and exposes them for the caller to
 * fill; no variables or observed fields are declared, so nothing here binds data.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_help_details.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentHelpDetailsBinding extends ViewDataBinding {

    public final TextView title;
    public final TextView body;

    protected FragmentHelpDetailsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        title = root.findViewById(R.id.title);
        body = root.findViewById(R.id.body);
    }
}
