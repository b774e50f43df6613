/*
 * Concrete binding for the blank screen that takes its BlankScreenConfig through a(config) rather
 * than through a data-binding variable. The constructor finds the list, two text views and the
 * close button, and gives the list its layout manager. Each binding pass fills the texts from the
 * config's type and getDefinition and points the close button at the config's listener.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/**
 * Binding of layout/fragment_blank.xml (stands in for the data-binding compiler's output): the head's
 * line type and text, its lines (z) and the close button, which closes the head.
 */
public class FragmentBlankBinding extends ViewDataBinding {

    public final RecyclerView z;
    public final TextView title;
    public final TextView definition;
    public final Button close;

    private BlankScreenConfig config;
    private boolean dirty;

    public FragmentBlankBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        z = root.findViewById(R.id.blank_list);
        title = root.findViewById(R.id.blank_title);
        definition = root.findViewById(R.id.blank_definition);
        close = root.findViewById(R.id.blank_close);
        // A default LinearLayoutManager stacks rows vertically; a RecyclerView with no layout
        // manager shows no rows.
        z.setLayoutManager(new LinearLayoutManager(root.getContext()));
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The head's configuration. */
    public void a(BlankScreenConfig config) {
        this.config = config;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The config can only arrive through a(config); setVariable accepts nothing, so layout
        // variables cannot set it.
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        BlankScreenConfig current = config;
        // With no config, nothing is set, and the views keep their layout defaults.
        if (current != null) {
            title.setText(current.type);
            definition.setText(current.getDefinition());
            // The lambda captures the local copy of the config, and the listener is checked at
            // click time, so a null listener makes close do nothing.
            close.setOnClickListener(v -> {
                if (current.listener != null) {
                    current.listener.onCloseArrangement();
                }
            });
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
