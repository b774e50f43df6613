/*
 * Holds the network problem form's three selectable fields, its warning text and the continue
 * button, all found by id in the constructor, plus the NetworkProblemViewModel the subclass binds.
 * The 4 given to ViewDataBinding reserves one observable slot each for the topic, problem, tech
 * and warning texts.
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

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_help_network_problem_form.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentHelpNetworkProblemFormBinding extends ViewDataBinding {

    public final TextView topicField;
    public final TextView problemField;
    public final TextView techField;
    public final TextView warningText;
    public final Button continueButton;

    /**
     * Null until setViewModel is called.
     */
    protected NetworkProblemViewModel mViewModel;

    protected FragmentHelpNetworkProblemFormBinding(DataBindingComponent component, View root) {
        super(component, root, 4);
        topicField = root.findViewById(R.id.tv_problem_topic);
        problemField = root.findViewById(R.id.tv_problem_problem);
        techField = root.findViewById(R.id.tv_problem_tech);
        warningText = root.findViewById(R.id.tv_problem_warning);
        continueButton = root.findViewById(R.id.btn_problem_continue);
    }

    /**
     * Inflates the layout through DataBindingUtil, which returns the concrete binding;
     * attachToRoot false leaves the view unattached, using root only for layout parameters.
     */
    public static FragmentHelpNetworkProblemFormBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_help_network_problem_form, root, attachToRoot);
    }

    public abstract void setViewModel(NetworkProblemViewModel viewModel);

    public NetworkProblemViewModel getViewModel() {
        return mViewModel;
    }
}
