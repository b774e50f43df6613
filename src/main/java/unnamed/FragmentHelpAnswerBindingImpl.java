/*
 * Binds an AnswerViewModel's four observable fields to the title, description and link views.
 * Setting the model schedules a rebind; executeBindings registers each field under its FIELD_ id
 * and copies its value into the views, and any later change to a registered field triggers another
 * full pass.
 */
package unnamed;

import android.text.Html;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zenmefen.oim.more.help_and_support.AnswerViewModel;

/** The concrete binding of layout/fragment_help_answer.xml that the data-binding mapper builds. */
public class FragmentHelpAnswerBindingImpl extends FragmentHelpAnswerBinding {

    /**
     * Local field ids for updateRegistration; they must stay below the 4 fields given to the
     * superclass.
     */
    private static final int FIELD_TITLE = 0;
    private static final int FIELD_DESCRIPTION = 1;
    private static final int FIELD_LINK_TEXT = 2;
    private static final int FIELD_HAS_LINK = 3;

    private boolean dirty;

    public FragmentHelpAnswerBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        // Reads mViewModel when clicked rather than when bound, so this one listener follows later
        // setViewModel calls and ignores clicks while it is null.
        link.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.openLink();
            }
        });
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(AnswerViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts any AnswerViewModel whatever the variableId; other values are refused.
        if (value instanceof AnswerViewModel) {
            setViewModel((AnswerViewModel) value);
            return true;
        }
        return false;
    }

    /** The answer's title and text; the link row, underlined as HTML, only when the answer has a link. */
    @Override
    protected void executeBindings() {
        dirty = false;
        AnswerViewModel vm = mViewModel;
        if (vm == null) {
            // With no model the views and any earlier registrations are left as they were.
            return;
        }
        updateRegistration(FIELD_TITLE, vm.getTitle());
        updateRegistration(FIELD_DESCRIPTION, vm.getDescription());
        updateRegistration(FIELD_LINK_TEXT, vm.getLinkText());
        updateRegistration(FIELD_HAS_LINK, vm.getHasLink());
        title.setText(vm.getTitle().get());
        description.setText(vm.getDescription().get());
        String linkText = vm.getLinkText().get();
        link.setText(linkText == null ? null : Html.fromHtml(linkText, Html.FROM_HTML_MODE_LEGACY));
        link.setVisibility(vm.getHasLink().get() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the superclass request a rebind; all fields share one flag, so a
        // change to the title alone re-sets all four views.
        dirty = true;
        return true;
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
