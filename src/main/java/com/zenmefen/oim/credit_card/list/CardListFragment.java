package com.zenmefen.oim.credit_card.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.CreditCard;
import unnamed.ErrorMessageResolver;
import unnamed.EventObserver;
import unnamed.FragmentCreditCardListBinding;
import unnamed.ItemListAdapter;
import unnamed.CardListViewModel;
import unnamed.ViewModelFactory;

public class CardListFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated with attachToRoot false because the fragment returns its root
        // and the framework attaches it.
        FragmentCreditCardListBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_credit_card_list, container, false);
        // Scoped to this fragment, so the view model survives configuration changes but not
        // leaving the fragment.
        CardListViewModel viewModel =
                new ViewModelProvider(this,
                        ViewModelFactory.getInstance().getFactory()).get(CardListViewModel.class);
        binding.setViewModel(viewModel);
        ItemListAdapter<CreditCard> adapter = new ItemListAdapter<CreditCard>() {
            @Override
            public int getItemLayoutId() {
                return R.layout.item_credit_card;
            }
        };

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);

        // Observers use the view lifecycle owner so they are removed when the view is destroyed,
        // not when the fragment is.
        viewModel.getCards().observe(getViewLifecycleOwner(), adapter::submitList);
        viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoading);
        // Wrapped in EventObserver so each error is handled once rather than replayed after the
        // view is recreated.
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        // Deletion runs only after the user confirms; the dialog cannot be dismissed without
        // choosing a button.
        viewModel.getDeleteConfirmation().observe(getViewLifecycleOwner(), new EventObserver<>(card -> {
            final String alertMessage = ErrorMessageResolver.getMessage(getContext(), R.string.credit_card_delete_prompt, "8023");
            OimAlertDialog.builder().setMessage(alertMessage).setPositiveButton(R.string.onay_short, () ->{
                viewModel.deleteCard(card);
    }).setNegativeButton(R.string.vazgec, null).setCancelable(false).show(getActivity());
        }));

        requireActivity().setTitle(viewModel.getTitle());

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reported on every resume, so returning to this screen counts as a new view.
        sendScreenEvent("MobilKrediKartListeleme");
    }
}
