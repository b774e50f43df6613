/*
 * Ties the modal_bottom_sheet layout to a ModalBottomSheetViewModel by hand. The constructor finds
 * the views, gives the list a vertical layout manager, sends the confirm, other-way-out and terms
 * clicks to the view model, and marks everything dirty. setViewModel or setVariable stores the
 * model and asks for a rebind. executeBindings then picks the title, message and button strings
 * from the observable type and shows or hides the terms link and the line list. A change to the
 * type field arrives through onFieldChange, which marks the binding dirty so the next pass redraws
 * the texts.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.newlogin.bottomSheet.ModalBottomSheet;

/** Binding of layout/modal_bottom_sheet.xml (stands in for the data-binding compiler's output). */
public class ModalBottomSheetBinding extends ViewDataBinding {

    /**
     * Local id under which the type observable is registered; onFieldChange compares against it,
     * and the 1 passed to super is the count of such observed fields.
     */
    private static final int FIELD_TYPE = 0;

    public final TextView titleText;
    public final TextView messageText;
    public final RecyclerView recyclerView;
    public final TextView termsText;
    public final Button confirmButton;
    public final Button buttonDifferentLogin;

    private ModalBottomSheetViewModel viewModel;
    /**
     * True while bindings must be redone: invalidateAll and type changes set it, executeBindings
     * clears it first, and hasPendingBindings reports it.
     */
    private boolean dirty;

    public ModalBottomSheetBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        titleText = root.findViewById(R.id.title_text);
        messageText = root.findViewById(R.id.message_text);
        recyclerView = root.findViewById(R.id.recycler_view);
        termsText = root.findViewById(R.id.terms_text);
        confirmButton = root.findViewById(R.id.confirm_button);
        buttonDifferentLogin = root.findViewById(R.id.button_different_login);
        recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // Each click handler reads the view model at click time, so a model set later still gets
        // the clicks; until one is set, clicks do nothing.
        confirmButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.confirm();
            }
        });
        buttonDifferentLogin.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.decline();
            }
        });
        termsText.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.openTermsOfUse();
            }
        });
        // The root's tag is cleared, and setRootTag then stores this binding as that tag.
        root.setTag(null);
        setRootTag(root);
        // Schedules the first pass; with no view model yet, that pass only clears the dirty flag.
        invalidateAll();
    }

    public static ModalBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.modal_bottom_sheet, root, attachToRoot);
    }

    public void setViewModel(ModalBottomSheetViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public ModalBottomSheetViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Ignores variableId: any ModalBottomSheetViewModel is taken as the view model and answers
     * true, while every other value, null included, answers false.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof ModalBottomSheetViewModel) {
            setViewModel((ModalBottomSheetViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * Title, message and button texts follow the sheet's type; the line list shows when the sheet
     * offers lines.
     */
    @Override
    protected void executeBindings() {
        // Cleared before the texts are read, so a type change during this pass sets it again and
        // schedules another pass.
        dirty = false;
        ModalBottomSheetViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Registers the type observable under FIELD_TYPE, so later set calls on it reach
        // onFieldChange.
        updateRegistration(FIELD_TYPE, vm.getType());
        Integer type = vm.getType().get();
        // These defaults, the offer texts with the confirm and later buttons, hold for a null type
        // and for any type the switch does not list.
        int title = R.string.modal_offer_title;
        int message = R.string.modal_offer_message;
        int confirm = R.string.modal_confirm;
        int decline = R.string.modal_later;
        // Each case overrides only what differs; for example TYPE_CHANNEL_SELECTION keeps the
        // confirm text but puts the different-login text on the second button.
        if (type != null) {
            switch (type) {
                case ModalBottomSheet.TYPE_MERGE_OFFER:
                case ModalBottomSheet.TYPE_MERGE_OFFER_ALT:
                    title = R.string.modal_merge_title;
                    message = R.string.modal_merge_message;
                    break;
                case ModalBottomSheet.TYPE_OFFER_2:
                    title = R.string.modal_merge_confirm_title;
                    message = R.string.modal_merge_confirm_message;
                    decline = R.string.vazgec;
                    break;
                case ModalBottomSheet.TYPE_MOBILE_GROUPING_OFFER:
                case ModalBottomSheet.TYPE_MOBILE_GROUPING_OFFER_ALT:
                    title = R.string.modal_grouping_title;
                    message = R.string.modal_grouping_message;
                    break;
                case ModalBottomSheet.TYPE_CHANNEL_SELECTION:
                    title = R.string.modal_channel_title;
                    message = R.string.modal_channel_message;
                    decline = R.string.modal_different_login;
                    break;
                case ModalBottomSheet.TYPE_OFFER_9:
                    title = R.string.modal_other_lines_title;
                    message = R.string.modal_other_lines_message;
                    confirm = R.string.modal_continue;
                    decline = R.string.login_new_line_apply;
                    break;
                case ModalBottomSheet.TYPE_PICTURE_PASS_OFFER:
                    title = R.string.modal_picture_pass_title;
                    message = R.string.modal_picture_pass_message;
                    break;
                default:
                    break;
            }
        }
        titleText.setText(title);
        messageText.setText(message);
        confirmButton.setText(confirm);
        buttonDifferentLogin.setText(decline);
        // The terms link shows only for the picture pass offer; the null check keeps a missing
        // type from being unboxed.
        termsText.setVisibility(type != null && type == ModalBottomSheet.TYPE_PICTURE_PASS_OFFER
                ? View.VISIBLE : View.GONE);
        // Items are not observed, so a change to the list alone does not schedule a pass;
        // visibility follows the list only when some pass runs.
        recyclerView.setVisibility(vm.getItems().isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the registered type field is handled; returning true tells the framework that a rebind
     * is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == FIELD_TYPE) {
            dirty = true;
            return true;
        }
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
