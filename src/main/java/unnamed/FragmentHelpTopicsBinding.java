/*
 * Looks up the topics list and three social buttons by id at construction and exposes them as
 * final fields; the binding declares no variables or observable fields, so any adapter or click
 * handling must be set on these fields by the caller.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;

/** Binding of layout/fragment_help_topics.xml (stands in for the data-binding compiler's output). */
public abstract class FragmentHelpTopicsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final Button twitterButton;
    public final Button facebookButton;
    public final Button youtubeButton;

    protected FragmentHelpTopicsBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        recyclerView = root.findViewById(R.id.recycler_view);
        twitterButton = root.findViewById(R.id.twitter_button);
        facebookButton = root.findViewById(R.id.facebook_button);
        youtubeButton = root.findViewById(R.id.youtube_button);
    }
}
