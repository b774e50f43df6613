package com.zenmefen.oim.odemeler.payment_order.postpaid.result;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import unnamed.ErrorMessageResolver;
import unnamed.FragmentPostpaidOrderResultBinding;
import unnamed.PostpaidOrderResultViewModel;
import unnamed.ViewModelFactories;

/**
 * Result screen after an order edit or cancel; only the description text differs between the two
 * cases.
 */
public class PostpaidOrderResultFragment extends BaseFragment {

    /**
     * Absent or missing in the arguments, the screen falls back to the edit text.
     */
    public static String IS_CANCEL_KEY = "is-cancel";
    private PostpaidOrderResultViewModel viewModel;
    private boolean isCancel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(
                this,
                ViewModelFactories.getInstance().getFactory()
        ).get(PostpaidOrderResultViewModel.class);
        if (getArguments() != null) {
            isCancel = getArguments().getBoolean(IS_CANCEL_KEY);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        FragmentPostpaidOrderResultBinding binding = FragmentPostpaidOrderResultBinding
                .inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        // The edit text is resolved even for a cancel; the quoted codes select server-side
        // messages with the resources as fallbacks.
        String editDescription = ErrorMessageResolver.resolve(
                requireContext(),
                R.string.postpaid_order_result_edit_description,
                "9440"
        );

        String description = isCancel
                ? ErrorMessageResolver.resolve(
                        requireContext(),
                        R.string.postpaid_order_result_cancel_description,
                        "9516"
                )
                : editDescription;
        viewModel.setDescription(description);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hidden in onStart so the title bar is hidden again each time the screen becomes visible.
        requireBaseActivity().actionBar
                .hide();
    }
}
