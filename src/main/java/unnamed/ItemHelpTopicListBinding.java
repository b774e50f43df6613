/*
 * Fills a help topic row's single text view with a TopicItem's plain title. setVariable and
 * setItem store the item and schedule a rebind, and executeBindings copies the title across.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/item_help_topic_list.xml (stands in for the data-binding compiler's output): a help row from its {@link TopicItem}. */
public class ItemHelpTopicListBinding extends ViewDataBinding {

    public final TextView title;

    /**
     * Only setItem writes this field, either with a TopicItem passed through setVariable or with
     * whatever a direct caller gives, null included.
     */
    private TopicItem mItem;
    private boolean dirty;

    public ItemHelpTopicListBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        title = root.findViewById(R.id.tv_help_item_title);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(TopicItem item) {
        mItem = item;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // A TopicItem is accepted under any variable id. Other values return false and keep the
        // current item.
        if (value instanceof TopicItem) {
            setItem((TopicItem) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Without an item the bind only clears the dirty flag, so the title keeps its old text.
        if (mItem == null) {
            return;
        }
        title.setText(mItem.getTitle());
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
