package com.zenmefen.oim.campaign.banaozel.mass;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CodeItem;
import unnamed.EventObserver;
import unnamed.ItemCodeBinding;
import unnamed.MassCampaignViewModel;

public class MassCampaignsWithCodesListFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private CodesAdapter adapter;

    private MassCampaignViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_mass_campaigns_with_codes_list, container, false);
        // Scoped to the activity, so it shares the same view model instance as the activity and
        // the other tabs.
        viewModel = new ViewModelProvider(requireActivity()).get(MassCampaignViewModel.class);
        recyclerView = (RecyclerView) root;
        DividerItemDecoration decoration = new DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL);
        // A transparent divider keeps the item spacing without drawing a line.
        decoration.setDrawable(new ColorDrawable(Color.TRANSPARENT));
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new CodesAdapter();
        recyclerView.setAdapter(adapter);

        // Each new code list replaces the old one and scrolls back to the top.
        viewModel.getCodes().observe(getViewLifecycleOwner(), t -> {
            adapter.setItems(t);
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        });

        // The selected code is delivered through EventObserver to copy it to the clipboard.
        viewModel.getSelectedCode().observe(getViewLifecycleOwner(), new EventObserver<>(this::copyPassword));

        return root;
    }

    public void copyPassword(String authorizationCode) {

        ClipboardManager clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager.class);
        ClipData clip = ClipData.newPlainText(getString(R.string.kampanyasifresi), authorizationCode);

        // If no clipboard service is available, nothing is copied and no confirmation shows.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            OimAlertDialog.builder().
                    setMessage(R.string.sifrenizkopyalandi)
                    .show(getActivity());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilSifrelerim");
        // Also covers the case where onResume runs before the view model was set in onCreateView.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(requireActivity()).get(MassCampaignViewModel.class);
        }
        // Codes are reloaded on every resume, so returning to the tab refreshes the list.
        viewModel.loadCodes(requireActivity());
    }

    static class CodesAdapter extends RecyclerView.Adapter {

        private List<CodeItem> items = new ArrayList<>();

        private CodesAdapter() {
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindCodeViewHolder((CodeViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createCodeViewHolder(parent, viewType);
        }

        public CodeViewHolder createCodeViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemCodeBinding binding = ItemCodeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CodeViewHolder(binding);
        }

        public void bindCodeViewHolder(CodeViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setItems(List<CodeItem> items) {
            // A null list is ignored and the current items stay shown; the list is copied, so
            // later changes to the caller's list do not reach the adapter.
            if (items != null) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        static class CodeViewHolder extends RecyclerView.ViewHolder {
            private ItemCodeBinding binding;

            public CodeViewHolder(ItemCodeBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            void bind(CodeItem item) {
                binding.bind(item);
            }
        }
    }
}
