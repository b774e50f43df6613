package com.zenmefen.oim.more.help_and_support;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.KeyboardUtils;
import com.zenmefen.oim.analytics.events.HelpSearchTextEvent;
import unnamed.TopicItem;
import unnamed.TopicListAdapter;

/**
 * Shows help-and-support search results for a topic and lets the user refine the query; clearing
 * the query closes the screen.
 */
public class SearchResultFragment extends BaseFragment {

    private static final String ARG_TOPIC_ID = "topic-id";
    private static final String ARG_SEARCH_TEXT = "search-text";

    private String searchText = null;
    private int topicId = -1;
    private ImageButton clearButton;
    private EditText searchEditText;

    /**
     * The topic id and search text travel in the arguments bundle so they survive the fragment
     * being recreated by the system.
     */
    static SearchResultFragment newInstance(int topicId, String text){
        final SearchResultFragment fragment = new SearchResultFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(ARG_SEARCH_TEXT, text);
        arguments.putInt(ARG_TOPIC_ID, topicId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null){
            // With arguments present but no text key, searchText becomes "" rather than staying
            // null; with no arguments at all it stays null and topicId stays -1.
            searchText = getArguments().getString(ARG_SEARCH_TEXT, "");
            topicId = getArguments().getInt(ARG_TOPIC_ID, -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_list, container, false);
        getActivity().setTitle(R.string.help_and_support_search_result_title);

        searchEditText = view.findViewById(R.id.txt_search);
        clearButton = view.findViewById(R.id.btn_clear);

        SearchResultViewModel viewModel = new ViewModelProvider(this).get(SearchResultViewModel.class);
        // The view model is scoped to this fragment, so attach, topic id and search text are
        // pushed again on every view creation.
        viewModel.setFragment(this);
        viewModel.setSelectedIndex(this.topicId);
        viewModel.search(searchText);

        View noResultLayout = view.findViewById(R.id.lnr_lyt_no_result);
        TextView noResultText = view.findViewById(R.id.txt_no_result_text);

        RecyclerView topicList = view.findViewById(R.id.topic_list);
        topicList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        TopicListAdapter adapter = new TopicListAdapter<TopicItem>(viewModel::openResult) {
            @Override
            public int getItemLayout() {
                return R.layout.item_help_search_result_list;
            }
        };
        topicList.setAdapter(adapter);

        // Observed with the view lifecycle owner so the callback stops when the view is destroyed,
        // even though the fragment lives on in the back stack.
        viewModel.getResults().observe(getViewLifecycleOwner(), result -> {
            adapter.setItems(result);
            // A null result is treated the same as an empty list: the list is hidden and the
            // no-result message is shown.
            if (result != null && result.size() > 0){
                noResultLayout.setVisibility(View.GONE);
                topicList.setVisibility(View.VISIBLE);
            } else {
                noResultLayout.setVisibility(View.VISIBLE);
                topicList.setVisibility(View.GONE);
                // The message uses the current edit text content, not the text the results were
                // fetched for, so it can differ if the user typed since.
                noResultText.setText(getString(R.string.help_and_support_search_word_and_desc,
                        searchEditText.getText().toString()));
            }
        });

        // Search edit text için listener tanımlıyoruz
        clearButton.setVisibility(View.VISIBLE);
        // Setting empty text fires afterTextChanged below, which pops this screen, so the clear
        // button also acts as back.
        clearButton.setOnClickListener(v -> searchEditText.setText(""));
        // The text is set before the watcher is added; the reverse order would fire
        // afterTextChanged and pop the screen at once when searchText is empty or null.
        searchEditText.setText(searchText);

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field closes the screen; the keyboard is hidden first so it does not
                // linger over the previous fragment.
                if (searchEditText.getText().toString().isEmpty()){
                    KeyboardUtils.hide(searchEditText);
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });

        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:
                    // This local shadows the searchText field, which keeps the value the screen
                    // was opened with.
                    String searchText = searchEditText.getText().toString();

                    noResultText.setText(getString(R.string.help_and_support_search_word_and_desc, searchText));

                    // Length is counted without spaces, so "a b" counts as 2 and is rejected; 3 to
                    // 30 non-space characters are accepted.
                    String filterText = searchText.replace(" ", "");
                    if (filterText.length() > 2 && filterText.length() <= 30) {
                        viewModel.search(searchText);
                        KeyboardUtils.hide(searchEditText);

                        // The request key is the lowercased query with spaces turned into
                        // underscores, e.g. "Fatura Odeme" becomes "fatura_odeme".
                        final HelpSearchTextEvent request = new HelpSearchTextEvent(
                                searchText.toLowerCase().replace(" ", "_")
                        );

                        trackEvent(request);
                    } else {
                        OimAlertDialog.builder()
                                .setMessageRes(R.string.help_and_support_search_warning)
                                .setPositiveButton(R.string.tamam, (OimAlertDialog.OnButtonClickListener) null)
                                .setCancelable(false)
                                .show(getActivity());
                    }
                    // Returning false lets the IME keep its default handling of the action.
                    return false;
            }
            return false;
        });

        return view;
    }

    public void openAnswer(int topicId, int answerId){
            // Uses the older getFragmentManager, which may return null once the fragment is
            // detached.
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, AnswerFragment.newInstance(topicId, answerId))
                    .addToBackStack(null)
                    .commit();
    }
}
