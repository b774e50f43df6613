package com.zenmefen.oim.more.help_and_support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.more.help_and_support.model.InfoText;
import com.zenmefen.oim.webpage.WebViewActivity;
import com.obvevex.AveaOIM.R;

import unnamed.EventObserver;
import unnamed.FragmentHelpAnswerBinding;
import unnamed.LinkClickListener;
import unnamed.Navigator;

/**
 * Shows one help answer. Links in the answer go to deep-link navigation or to the in-app web view,
 * depending on their parsed type.
 */
public class AnswerFragment extends BaseFragment {

    private static final String TOPIC_ID = "topic-id";

    private static final String QUESTION_ID = "question-id";

    private int topicId;

    private int questionId;

    private LinkClickListener linkListener = (link, type) -> {
        if (type == InfoText.RedirectionType.DEEP_LINK) {
            Navigator.openDeepLink(getContext(), link);
        } else if (type == InfoText.RedirectionType.URL) {
            WebViewActivity.start(getContext(), getString(R.string.help_and_support_detail), link);
        }
    };

    public static AnswerFragment newInstance(int topicId, int questionId) {
        Bundle args = new Bundle();
        args.putInt(TOPIC_ID, topicId);
        args.putInt(QUESTION_ID, questionId);
        AnswerFragment fragment = new AnswerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // -1 marks a missing argument. Only the question id is required, so the topic id may
            // stay -1 and still be passed to the view model.
            topicId = getArguments().getInt(TOPIC_ID, -1);
            questionId = getArguments().getInt(QUESTION_ID, -1);
        }
        // Without arguments, questionId keeps its field default of 0, not -1, so this check does
        // not fire.
        if (questionId == -1) {
            throw new IllegalStateException("No question id supplied!");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentHelpAnswerBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_answer, container, false);

        // The factory passes the ids and the link listener into the view model's constructor.
        // Because the model is scoped to this fragment, a factory is needed; the default one
        // cannot supply those arguments. A model kept over recreation gets this fragment's
        // listener.
        AnswerViewModel viewModel = new ViewModelProvider(this,
                new ViewModelFactory(topicId, questionId, linkListener)).get(AnswerViewModel.class);
        viewModel.setNavigator(linkListener);

        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showMessage));
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        viewModel.loadAnswer().observe(getViewLifecycleOwner(), e -> {

        });
        binding.setViewModel(viewModel);

        getActivity().setTitle(R.string.help_and_support_detail);
        return binding.getRoot();
    }

    static class ViewModelFactory implements ViewModelProvider.Factory {

        private int topicId;

        private final int questionId;

        private final LinkClickListener linkListener;

        ViewModelFactory(int topicId, int questionId, LinkClickListener linkListener) {
            this.topicId = topicId;
            this.questionId = questionId;
            this.linkListener = linkListener;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new AnswerViewModel(topicId, questionId, linkListener);
        }
    }
}
