package com.zenmefen.oim.more.help_and_support.network_problem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.list.SimpleListFragmentDialog;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ErrorReporter;
import unnamed.EventObserver;
import unnamed.FragmentHelpNetworkProblemFormBinding;
import unnamed.FragmentHost;
import unnamed.NetworkProblemViewModel;
import unnamed.PermissionHelper;
import unnamed.RemoteDataSource;
import unnamed.RequestManager;
import unnamed.SelectionType;

/**
 * Contact form for reporting a network problem; the question id argument is required and its
 * absence aborts creation.
 */
public class NetworkProblemFormFragment extends BaseFragment {

    private static final String ARG_QUESTION_ID = "question_id";
    private String questionId;
    private NetworkProblemViewModel viewModel;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 2 identifies this screen's permission request; other codes fall through to
        // the default handling.
        if (PermissionHelper.handleResult(requireActivity(),
                2,
                requestCode, permissions, grantResults)) {
            viewModel.retry();
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();

        if (arguments != null && arguments.containsKey(ARG_QUESTION_ID)){
            questionId = arguments.getString(ARG_QUESTION_ID);
        }

        // Failing fast here keeps the view model factory from ever receiving a null question id.
        if (questionId == null){
            throw new IllegalStateException("Opened without a question id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentHost host = new FragmentHost(this);
        RemoteDataSource apiClient = new RemoteDataSource(getContext());
        ActivityNavigator navigator = new ActivityNavigator((BaseActivity) getActivity());
        NetworkProblemViewModelFactory factory = new NetworkProblemViewModelFactory(questionId,
                host, navigator, apiClient);

        // The second lookup returns the same instance already created by the factory, since both
        // use this fragment as the store owner; a first lookup without the factory would need a
        // no-argument constructor.
        viewModel = new ViewModelProvider(this, factory).get(NetworkProblemViewModel.class);
        viewModel = new ViewModelProvider(this).get(NetworkProblemViewModel.class);
        viewModel.setHost(host, navigator);
        // load runs on every view creation, including after returning from the back stack.
        viewModel.load();

        viewModel.getProblems()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::showProblems));

        viewModel.getTechs()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::showTechs));

        viewModel.isLoading()
                .observe(getViewLifecycleOwner(), this::setLoading);

        viewModel.getTopics()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::showTopics));

        // Problem and tech options reuse the same handlers as the full lists, so each emission
        // opens a selection dialog.
        viewModel.getProblemOptions()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::showProblems));

        viewModel.getTechOptions()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::showTechs));

        // An empty observer only keeps the selected-item LiveData active.
        viewModel.getSelectedItem().observe(getViewLifecycleOwner(), event-> {});

        FragmentHelpNetworkProblemFormBinding binding = FragmentHelpNetworkProblemFormBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);

        // Focusing a field forwards to a click so keyboard or focus navigation opens the same
        // picker as a tap.
        binding.topicField.setOnFocusChangeListener((v, hasFocus)-> {
            if (hasFocus){ v.performClick(); }
        });

        binding.problemField.setOnFocusChangeListener((v, hasFocus)-> {
            if (hasFocus){ v.performClick(); }
        });

        binding.techField.setOnFocusChangeListener((v, hasFocus)-> {
            if (hasFocus){ v.performClick(); }
        });

        getActivity().setTitle(R.string.help_and_support_contact_us);

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilNetworkSikayetFormu");
    }

    @Override
    public void onDestroy() {
        // Cancels every pending request held by the shared manager, not only those started here.
        RequestManager.getInstance().cancelAll();
        super.onDestroy();
    }

    private void showTopics(List<String> topics) {
        showList(SelectionType.TOPIC, topics);
    }

    private void showProblems(List<String> problems) {
        showList(SelectionType.PROBLEM, problems);
    }

    private void showTechs(List<String> techs) {
        showList(SelectionType.TECH, techs);
    }

    private void showList(SelectionType selectionType, List<String> problems) {
        // A null list is ignored so no empty dialog is shown.
        if (problems == null) return;

        SimpleListFragmentDialog dlg = SimpleListFragmentDialog.newInstance(problems.toArray(new String[0]));
        dlg.setListItemClickListener(index -> viewModel.select(selectionType, index));
        try {
            // show can throw if the state is already saved; the error is reported instead of
            // crashing.
            dlg.show(getChildFragmentManager(), SimpleListFragmentDialog.class.getSimpleName());
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * Passes the question id and collaborators into the view model, which has no no-argument
     * constructor.
     */
    static class NetworkProblemViewModelFactory implements ViewModelProvider.Factory {

        private final FragmentHost fragmentHost;
        private final ActivityNavigator navigator;
        private final RemoteDataSource apiClient;
        private String questionId;

        NetworkProblemViewModelFactory(String questionId,
                                       FragmentHost host, ActivityNavigator navigator, RemoteDataSource apiClient) {
            this.questionId = questionId;
            this.fragmentHost = host;
            this.navigator = navigator;
            this.apiClient = apiClient;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new NetworkProblemViewModel(questionId, fragmentHost, navigator, apiClient);
        }
    }
}
