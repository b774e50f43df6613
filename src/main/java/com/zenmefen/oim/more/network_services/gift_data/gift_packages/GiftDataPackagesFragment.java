package com.zenmefen.oim.more.network_services.gift_data.gift_packages;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.more.network_services.gift_data.model.GiftDataPackageModel;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.GiftDataPackagesBinding;
import unnamed.EventObserver;
import unnamed.NetworkServicesRepository;
import unnamed.GenericAdapter;
import unnamed.OnItemSelectedListener;
import unnamed.PermissionHelper;
import unnamed.GiftDataPackagesViewModel;
import unnamed.GiftDataPackagesViewModelFactory;
import unnamed.PagerIndicatorDecoration;
import unnamed.ListUtils;

/**
 * Fragment for one tab of gift data packages; the send flag chooses the tab and is passed to the
 * view model factory and to confirm.
 */
public class GiftDataPackagesFragment extends BaseFragment {

    private static final String ARG_TAB_SEND = "tab-send";
    private GiftDataPackagesBinding binding;
    private boolean isSend;
    private GiftDataPackagesViewModel viewModel;
    private static final int REQUEST_CONTACT = 1001;

    public static GiftDataPackagesFragment newInstance(boolean send) {
        final GiftDataPackagesFragment fragment = new GiftDataPackagesFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable but read back with getBoolean, which still works because the
        // boxed value is a Boolean.
        args.putSerializable(ARG_TAB_SEND, send);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments isSend keeps its default of false.
        if (getArguments() != null) {
            isSend = getArguments().getBoolean(ARG_TAB_SEND);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Scoped to this fragment, so the view model, and the flag it was created with, survive
        // view recreation.
        viewModel = new ViewModelProvider(this,
                new GiftDataPackagesViewModelFactory(
                        new NetworkServicesRepository(getActivity()),
                        isSend))
                .get(GiftDataPackagesViewModel.class);

        binding = GiftDataPackagesBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        observeViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // keepSelection is static on the builder and outlives this fragment, so it is reset here
        // to keep it from leaking into the next instance.
        GenericAdapter.Builder.keepSelection = false;
    }

    private void observeViewModel() {

        viewModel.getLoading().observe(getViewLifecycleOwner(), this::showLoading);
        viewModel.getError().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        viewModel.getConnectMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showConnectDialog));
        // EventObserver wraps one-shot events so a configuration change does not reopen dialogs or
        // the contact picker.
        viewModel.getContactRequest().observe(getViewLifecycleOwner(), new EventObserver<>(data -> requestContactPicker()));
        viewModel.getResult().observe(getViewLifecycleOwner(), result -> {
        });

        viewModel.getConfirmMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showConfirmDialog));
        viewModel.getPackagesState().observe(getViewLifecycleOwner(), state -> {
            if (state != null) {
                viewModel.setPackagesVisible(state.isAvailable());
                // the pager is set up once, after layout so that its width is known
                if (state.isAvailable() && binding.packagesPager.getAdapter() == null) {
                    binding.packagesPager.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false));
                    // The 100 ms delay gives the pager time to be laid out so getWidth is non-zero
                    // when columns are computed.
                    binding.packagesPager.postDelayed(() -> setupPager(binding.packagesPager), 100);
                }
            }
        });
    }

    private void showConnectDialog(String message) {

        OimAlertDialog.builder().setMessage(message)
                .setPositiveButton(R.string.onay_short, () -> viewModel.connect())
                .setNegativeButton(R.string.vazgec, null)
                .setCancelable(false)
                .show(getActivity());

    }

    private void showConfirmDialog(String message) {

        OimAlertDialog.builder().setMessage(message)
                .setPositiveButton(R.string.onay_short, this::onConnectConfirmed)
                .setNegativeButton(R.string.vazgec, null)
                .setCancelable(false)
                .show(getActivity());
    }

    public void onConnectConfirmed() {

        // The empty view being gone is taken to mean a phone number has been entered.
        boolean isPhoneNumberEntered = binding.emptyView.getVisibility() == View.GONE;
        viewModel.confirm(isPhoneNumberEntered, isSend);
    }

    public void requestContactPicker() {
        Intent contactPickerIntent = new Intent(requireActivity(), ContactActivity.class);
        if (PermissionHelper.hasPermission(requireActivity(), Manifest.permission.READ_CONTACTS)) {
            startActivityForResult(contactPickerIntent, REQUEST_CONTACT);
        } else {
            // When permission is missing only the request is made; the picker is not opened here
            // once it is granted.
            PermissionHelper.requestPermission(
                    this,
                    1,
                    Manifest.permission.READ_CONTACTS,
                    getString(R.string.permission_rationale_contacts));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is read without a null check, so an OK result is expected to carry the picked
        // number under RESULT_PHONE.
        if (requestCode == REQUEST_CONTACT && resultCode == Activity.RESULT_OK) {
            String seletedPhoneNumber = data.getStringExtra("RESULT_PHONE");
            viewModel.setPhoneNumber(seletedPhoneNumber);
        }
    }

    private void setupPager(RecyclerView pager) {

        // Each column is 116 dp, converted to pixels with the screen density.
        final int columHeightPx = 116;
        final float density = getResources().getDisplayMetrics().density;

        // For example a 1080 px pager at density 3.0 fits 1080 / 348 = 3 columns; a narrow pager
        // gives 0, so the count is raised to at least 1.
        final int horizontalCount = (int) (pager.getWidth() / (columHeightPx * density));
        final int verticalCount = Math.max(horizontalCount, 1);

        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(pager);
        final PagerIndicatorDecoration decoration = new PagerIndicatorDecoration(requireActivity());

        // Each emission replaces the pager adapter, which resets page selection state and the
        // per-page adapters.
        viewModel.getGiftPackages().observe(getViewLifecycleOwner(), giftPackages -> {
            if (giftPackages == null) {
                PagesAdapter emptyAdapter = new PagesAdapter(new ArrayList<>(), verticalCount);
                pager.setAdapter(emptyAdapter);
                // The page indicator is only shown when there are two or more pages.
                pager.removeItemDecoration(decoration);
            } else {

                // Packages are split into pages of verticalCount items, and each page is shown as
                // a single grid row of that many columns.
                final List<List<GiftDataPackageModel>> pages = ListUtils.partition(giftPackages, verticalCount);
                PagesAdapter adapter = new PagesAdapter(pages, verticalCount);
                if (pages.size() < 2) {
                    pager.removeItemDecoration(decoration);
                } else {
                    pager.addItemDecoration(decoration);
                }
                pager.setAdapter(adapter);
            }
        });

        // The selection is cleared before pages are bound; binding page 0 then selects its first
        // package.
        viewModel.selectPackage(null);
    }

    /**
     * Outer adapter with one page per item; each page holds its own grid adapter, and only one
     * package across all pages may stay selected.
     */
    public class PagesAdapter extends RecyclerView.Adapter {

        private List<List<GiftDataPackageModel>> pages;
        private int spanCount;
        /**
         * Page adapters are kept by page position so the selection on a previously selected page
         * can be cleared.
         */
        private SparseArray<GenericAdapter> adaptersByPage = new SparseArray<>();
        private int selectedPosition = 0;

        PagesAdapter(List<List<GiftDataPackageModel>> pages, int spanCount) {
            this.pages = pages;
            this.spanCount = spanCount;
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createPageViewHolder(parent, viewType);
        }

        public PageViewHolder createPageViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            View view = from.inflate(R.layout.item_gift_data_package_page, parent, false);
            return new PageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindPage((PageViewHolder) holder, position);
        }

        public void bindPage(@NonNull PageViewHolder holder, int position) {
            holder.bind(pages.get(position));
        }

        public class PageViewHolder extends RecyclerView.ViewHolder {

            RecyclerView recyclerView;

            PageViewHolder(@NonNull View itemView) {
                super(itemView);
                recyclerView = (RecyclerView) itemView;
            }

            void bind(List<GiftDataPackageModel> giftPackages) {

                // The position is captured now and used later by the selection listener of this
                // page.
                int adapterPosition = getAdapterPosition();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), spanCount);
                recyclerView.setLayoutManager(gridLayoutManager);

                GenericAdapter.Builder adapterBuilder = new GenericAdapter.Builder<GiftDataPackageModel>();
                adapterBuilder.setItems(giftPackages);
                adapterBuilder.setLayout(R.layout.item_gift_data_package);

                // on the first page, select the first package unless a selection is to be kept
                if (adapterPosition == 0) {

                    // Keeping a selection applies only to the send tab; on other tabs the flag is
                    // always cleared.
                    if (!isSend)
                        GenericAdapter.Builder.keepSelection = false;

                    if (!GenericAdapter.Builder.keepSelection)
                        viewModel.selectPackage(giftPackages.get(0));
                }

                // The grid starts with its first item marked as selected; this is cleared on any
                // page other than the selected one.
                adapterBuilder.setSelectable(true, 0);
                adapterBuilder.setOnItemSelectedListener((OnItemSelectedListener<GiftDataPackageModel>) item -> {
                    // Selecting on a different page clears the old page's highlight so only one
                    // package appears selected.
                    if (adapterPosition != selectedPosition) {
                        GenericAdapter currentAdapter = adaptersByPage.get(selectedPosition);
                        if (currentAdapter != null) {
                            currentAdapter.clearSelection();
                        }
                    }
                    selectedPosition = adapterPosition;

                    viewModel.selectPackage(item);
                });

                GenericAdapter pageAdapter = adapterBuilder.build();
                if (adapterPosition != selectedPosition) {
                    pageAdapter.clearSelection();
                }

                recyclerView.setAdapter(pageAdapter);
                adaptersByPage.put(adapterPosition, pageAdapter);
            }
        }
    }
}
