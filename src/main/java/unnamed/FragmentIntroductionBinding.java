/*
 * Finds an image view and the title and description text views by id when built, leaving their
 * content to the caller; with zero observable fields and no variables, nothing is bound
 * automatically.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_introduction.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentIntroductionBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView title;
    public final TextView description;

    protected FragmentIntroductionBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        description = root.findViewById(R.id.description);
    }
}
