package com.zenmefen.oim.fab.birlestir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.newlogin.bottomSheet.ModalBottomSheet;
import com.obvevex.AveaOIM.R;

import unnamed.EventObserver;
import unnamed.FabBirlestirFragmentBinding;
import unnamed.FabBirlestirViewModel;
import unnamed.FabContainerViewModel;
import unnamed.SheetResultListener;

/**
 * This Fragment is responsible for showing “Birleştir” Page
 */
public class FabBirlestirFragment extends BaseFragment {

    private FabBirlestirViewModel viewModel;
    private FabContainerViewModel containerViewModel;

    public static FabBirlestirFragment newInstance() {
        return new FabBirlestirFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding's lifecycle owner is the fragment itself rather than the view lifecycle
        // owner that the observers below use.
        final FabBirlestirFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fab_birlestir_fragment, container, false);
        binding.setLifecycleOwner(this);

        // This shares the ViewModel scoped to the parent fragment, so this fragment must be hosted
        // as a child fragment. Action selections made here reach the container through that shared
        // instance.
        containerViewModel = new ViewModelProvider(getParentFragment()).get(FabContainerViewModel.class);
        // Scoped to this fragment, so its state lives only as long as this fragment instance does.
        viewModel = new ViewModelProvider(this).get(FabBirlestirViewModel.class);
        binding.setViewModel(viewModel);

        observeViewModel();
        return binding.getRoot();
    }

    private void observeViewModel() {
        viewModel.getSelectedActionEvent().observe(getViewLifecycleOwner(), new EventObserver<>(this::onSelectedAction));
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));

        // The activity is cast to BaseActivity for the submit call, so the hosting activity must
        // be a BaseActivity.
        viewModel.getMergeEvent().observe(getViewLifecycleOwner(), new EventObserver<>(s ->
                        viewModel.submitMerge((BaseActivity) getActivity())
                )
        );

        viewModel.getConfirmEvent().observe(
                getViewLifecycleOwner(), new EventObserver<>(b -> showConfirmSheet())
        );
    }

    /**
     * This method is triggered when the action is selected
     *
     * @param action Selected action
     */
    public void onSelectedAction(String action) {
        containerViewModel.selectAction(action);
    }

    /**
     * Shows the bottom sheet and confirms once it returns a result
     */
    private void showConfirmSheet() {
        // The sheet is opened on the fragment manager returned by getFragmentManager(), with type
        // 2.
        ModalBottomSheet.newInstance(
                getFragmentManager(),
                2,
                new SheetResultListener() {
                    @Override
                    public void onSheetResult(Bundle bundle, ModalBottomSheet sheet) {
                        // The sheet is dismissed before onConfirm runs, so any UI that the
                        // confirmation triggers does not stack under the sheet.
                        ModalBottomSheet.dismissSafely(sheet);
                        viewModel.onConfirm();
                    }
                }
        );
    }

}
