/*
 * One class serves two levels: with topicId -1 it lists the topics, and with a topic id it lists
 * that topic's questions. The view model gets the id and this fragment as its listener, and its
 * LiveData drive the adapter, the loading state, the error dialog and the header. A click goes
 * through open(), which tells the view model first and then pushes the next fragment onto the back
 * stack. The selection callbacks send the chosen titles to analytics.
 */
package com.zenmefen.oim.more.help_and_support;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.analytics.events.HelpQuestionSelectedEvent;
import com.zenmefen.oim.analytics.events.HelpTopicSelectedEvent;

import unnamed.EventObserver;
import unnamed.TopicItem;
import unnamed.TopicListAdapter;
import unnamed.TopicListener;

/**
 * The help topics, or the questions of one topic ("topic-id"); a topic opens its questions, a
 * question its answer, and the search field the search results.
 */
public class TopicListFragment extends BaseFragment implements TopicListener {

    private static final String ARG_TOPIC_ID = "topic-id";

    /**
     * -1 stands for no topic, which is the top-level topic list; it also stays -1 when the
     * fragment has no arguments.
     */
    private int topicId = -1;

    /**
     * The id is the only argument; passing -1 gives the top-level list, and any other id gives
     * that topic's questions.
     */
    static TopicListFragment newInstance(int topicId) {
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_TOPIC_ID, topicId);
        TopicListFragment fragment = new TopicListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The -1 default keeps the top level when the key is absent from the arguments.
            topicId = getArguments().getInt(ARG_TOPIC_ID, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_list, container, false);
        getActivity().setTitle(R.string.help_and_support);

        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives view
        // recreation; the id and listener are set again on every onCreateView.
        TopicListViewModel viewModel = new ViewModelProvider(this).get(TopicListViewModel.class);
        viewModel.setTopicId(topicId);
        viewModel.setListener(this);

        RecyclerView topicList = view.findViewById(R.id.topic_list);
        topicList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        // The anonymous subclass supplies the row layout; every click goes to open() with this
        // same view model.
        TopicListAdapter<TopicItem> adapter = new TopicListAdapter<TopicItem>(item -> open(viewModel, item)) {
            @Override
            public int getItemLayout() {
                return R.layout.item_help_topic_list;
            }
        };
        topicList.setAdapter(adapter);

        TextView header = view.findViewById(R.id.txt_topic_header);
        // The observers are tied to the view's lifecycle, so they stop when the view is destroyed
        // and are not added twice when it is recreated.
        viewModel.getTopics().observe(getViewLifecycleOwner(), adapter::setItems);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showErrorDialog));
        // A null or empty title hides the header completely, so it takes no space; any other title
        // shows it.
        viewModel.getMessage().observe(getViewLifecycleOwner(), title -> {
            header.setText(title);
            header.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        });

        EditText searchText = view.findViewById(R.id.txt_search);
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action with non-blank text opens the results; "   " is ignored and
            // returns false so the keyboard handles the action itself. The untrimmed text is what
            // gets passed on.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(searchText.getText().toString().trim())) {
                show(SearchResultFragment.newInstance(topicId, searchText.getText().toString()));
                return true;
            }
            return false;
        });
        return view;
    }

    /**
     * The view model hears the click first, so the analytics callback fires before the next screen
     * opens. At the top level (-1) the item's topic id opens its questions; otherwise the item's
     * question id, together with the current topic, opens the answer. Items must therefore carry a
     * topic at the top level and a question below it.
     */
    private void open(TopicListViewModel viewModel, TopicItem item) {
        viewModel.onTopicClick(item);
        if (topicId == -1) {
            show(newInstance(item.getTopic().getId()));
        } else {
            show(AnswerFragment.newInstance(topicId, item.getQuestion().getId()));
        }
    }

    /**
     * Replaces the whole content area through the parent's fragment manager and adds the step to
     * the back stack, so Back returns to this list.
     */
    private void show(BaseFragment fragment) {
        getParentFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Called through the listener handed to the view model; sends the chosen topic's title as an
     * analytics event.
     */
    @Override
    public void onTopicSelected(String title) {
        trackEvent(new HelpTopicSelectedEvent(title));
    }

    /**
     * The question-level counterpart of onTopicSelected, sending the chosen question's title.
     */
    @Override
    public void onQuestionSelected(String title) {
        trackEvent(new HelpQuestionSelectedEvent(title));
    }
}
