/*
 * Finds the answer's title, description and link views by id and holds the AnswerViewModel that
 * the subclass binds. The 4 passed to ViewDataBinding is the number of observable fields the
 * subclass may register, ids 0 to 3.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.help_and_support.AnswerViewModel;

/** Binding of layout/fragment_help_answer.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentHelpAnswerBinding extends ViewDataBinding {

    public final TextView title;
    public final TextView description;
    public final TextView link;

    protected AnswerViewModel mViewModel;

    protected FragmentHelpAnswerBinding(DataBindingComponent component, View root) {
        super(component, root, 4);
        title = root.findViewById(R.id.tv_answer_title);
        description = root.findViewById(R.id.tv_answer_description);
        link = root.findViewById(R.id.tv_answer_link);
    }

    /**
     * The implementation stores the model and requests a rebind.
     */
    public abstract void setViewModel(AnswerViewModel viewModel);

    public AnswerViewModel getViewModel() {
        return mViewModel;
    }
}
