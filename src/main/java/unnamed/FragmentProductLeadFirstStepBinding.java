/*
 * Connects the first lead-form step to a LeadViewModel. The refresh button requests a new captcha,
 * and the next button passes on the trimmed input and captcha text. The captcha bitmap is the only
 * value flowing back. It is observed as LiveData under local field id 0, so each new image marks
 * the binding dirty and the next binding pass shows it.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_product_lead_first_step.xml (stands in for the data-binding compiler's output). */
public class FragmentProductLeadFirstStepBinding extends ViewDataBinding {

    /**
     * Local id of the captcha LiveData; it must stay below the field count of 1 passed to the
     * superclass constructor.
     */
    private static final int FIELD_CAPTCHA = 0;

    /** The identity number. */
    public final EditText inputField;
    public final ImageView captchaImage;
    public final Button captchaRefresh;
    public final EditText captchaInput;
    public final Button nextButton;

    private LeadViewModel viewModel;
    private boolean dirty;

    public FragmentProductLeadFirstStepBinding(DataBindingComponent component, View root) {
        super(component, root, 1);
        inputField = root.findViewById(R.id.input_field);
        captchaImage = root.findViewById(R.id.captcha_image);
        captchaRefresh = root.findViewById(R.id.captcha_refresh);
        captchaInput = root.findViewById(R.id.captcha_input);
        nextButton = root.findViewById(R.id.next_button);
        captchaRefresh.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.refreshCaptcha();
            }
        });
        nextButton.setOnClickListener(v -> {
            if (viewModel != null) {
                // Both texts are trimmed, so "  123 " arrives as "123" and an all-blank field
                // arrives as an empty string.
                viewModel.onFirstStepNext(inputField.getText().toString().trim(),
                        captchaInput.getText().toString().trim());
            }
        });
        // Clearing the plain tag before setRootTag records this binding on the root lets
        // DataBindingUtil.getBinding find the binding from the view.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static FragmentProductLeadFirstStepBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_product_lead_first_step, root, attachToRoot);
    }

    public void setViewModel(LeadViewModel viewModel) {
        this.viewModel = viewModel;
        invalidateAll();
    }

    public LeadViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is ignored and the value's type alone decides; null or any other type
        // returns false.
        if (value instanceof LeadViewModel) {
            setViewModel((LeadViewModel) value);
            return true;
        }
        return false;
    }

    /**
     * Shows the captcha image the view model loaded.
     */
    @Override
    protected void executeBindings() {
        dirty = false;
        LeadViewModel vm = viewModel;
        if (vm == null) {
            return;
        }
        // Registering on each pass moves the observation to the captcha LiveData of whichever
        // model is current.
        updateLiveDataRegistration(FIELD_CAPTCHA, vm.getCaptcha());
        Bitmap image = vm.getCaptcha().getValue();
        // A null bitmap clears the image.
        captchaImage.setImageBitmap(image);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == FIELD_CAPTCHA) {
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
