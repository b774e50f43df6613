/*
 * Holds the mobile login layout's scroll view, two text fields and four buttons, each looked up
 * once by id on the root when the binding is built, plus the screen's model, which only the
 * concrete subclass writes. inflate goes through DataBindingUtil, so callers get the concrete
 * subclass that the mapper builds, and that subclass wires the buttons to the model.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_mobile_login.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentMobileLoginBinding extends ViewDataBinding {

    public final ScrollView scrollView;
    public final EditText phoneEditText;
    public final EditText passwordEditText;
    public final Button getPasswordButton;
    public final Button loginButton;
    public final Button otherLinesButton;
    public final Button applyButton;

    /**
     * Stays null until the subclass's setViewModel runs, and the click handlers ignore taps while
     * it is null.
     */
    protected MobileLoginViewModel mViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass may register. findViewById
     * yields null for any id the inflated layout lacks, which would leave that field null.
     */
    protected FragmentMobileLoginBinding(DataBindingComponent component, View root, int localFieldCount) {
        super(component, root, localFieldCount);
        scrollView = root.findViewById(R.id.scroll_view);
        phoneEditText = root.findViewById(R.id.phone_edit_text);
        passwordEditText = root.findViewById(R.id.password_edit_text);
        getPasswordButton = root.findViewById(R.id.get_password_button);
        loginButton = root.findViewById(R.id.login_button);
        otherLinesButton = root.findViewById(R.id.other_lines_button);
        applyButton = root.findViewById(R.id.apply_button);
    }

    public abstract void setViewModel(MobileLoginViewModel viewModel);

    public MobileLoginViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentMobileLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mobile_login, root, attachToRoot);
    }
}
