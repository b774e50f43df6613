package com.zenmefen.oim.more.aveaservisleri;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.list.SimpleListFragmentDialog;
import com.zenmefen.oim.models.CityInfoVO;
import com.obvevex.AveaOIM.R;

import java.util.List;

import unnamed.ActivityHelper;
import unnamed.CollectionUtils;
import unnamed.FragmentContactServiceFullSearchBinding;
import unnamed.ContactServiceFullSearchViewModel;
import unnamed.ErrorMessageResolver;
import unnamed.Logger;
import unnamed.ObserverWrapper;

/**
 * Search by city and district; lists come from the view model and are shown in a list dialog.
 */
public class ContactServiceFullSearchFragment extends BaseFragment {

    public FragmentContactServiceFullSearchBinding binding;
    public ContactServiceFullSearchViewModel viewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_contact_service_full_search, container, false);

        viewModel = new ViewModelProvider(this).get(ContactServiceFullSearchViewModel.class);
        viewModel.setActivityHelper(new ActivityHelper(getContext()));
        binding.setViewModel(viewModel);
        // Each click replaces the earlier observer on the same LiveData, so each emission opens
        // the dialog once.
        binding.citySelectLayout.setOnClickListener(view -> {
                viewModel.getCities().removeObservers(this);
                viewModel.getCities().observe(this, response -> {
                    if (response != null) {
                        showListDialog(true, viewModel.getCityNames().getValue());
                    }
                });
        });

        binding.districtSelectLayout.setOnClickListener(view -> {
                viewModel.getDistricts().removeObservers(this);
                viewModel.getDistricts().observe(this, response -> {
                    if (response != null) {
                        showListDialog(false, viewModel.getDistrictNames().getValue());
                    }
                });
        });

        binding.infoText.setText(ErrorMessageResolver.getString(getContext(), R.string.NumarayaGoreSorgula_InfoText, "2285"));


        binding.searchButton.setOnClickListener(view -> {
            if (viewModel.isValid()) {
                // The observer body is empty; observing is what starts the search, and its results
                // go through the message and keyboard events.
                viewModel.search().observe(this, item -> {

                });
            }
        });

        viewModel.getMessageEvent().observe(this, new ObserverWrapper<>(this::showMessage));
        viewModel.getKeyboardEvent().observe(this, new ObserverWrapper<>(this::setKeyboardVisible));


        return binding.getRoot();

    }

    /**
     * When isToList is true the pick is a city, whose code is stored; otherwise only the district
     * text is updated.
     */
    public void showListDialog(boolean isToList, final List<String> items) {
        final SimpleListFragmentDialog dialog = SimpleListFragmentDialog.newInstance(items.toArray(new String[items.size()]));
        dialog.setListItemClickListener(selectedIndex -> {
            if (isToList) {
                // The city code is read by the selected index from the current city list, so that
                // list must keep the same order as the names shown.
                if (!CollectionUtils.isEmpty(viewModel.getCities().getValue())) {
                    viewModel.setCityCode(viewModel.getCities().getValue().get(selectedIndex).getCityCode());
                    binding.cityText.setText(items.get(selectedIndex));
                }
            } else {
                binding.districtText.setText(items.get(selectedIndex));
            }
            dialog.dismiss();
        });
        // A show that throws, for example after the fragment's state is saved, is logged and the
        // pick is not offered.
        try {
            dialog.show(getChildFragmentManager(), SimpleListFragmentDialog.class.getSimpleName());
        } catch (Exception e) {
            Logger.error(e);
        }
    }


}
