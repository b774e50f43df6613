package com.zenmefen.oim.newlogin.bottomSheet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.data.model.responseModels.unifiedSubscriptions.common.Subscription;
import com.zenmefen.oim.login.PicturePassTermsOfUseActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.obvevex.AveaOIM.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.EventObserver;
import unnamed.ModalBottomSheetBinding;
import unnamed.ModalAnchor;
import unnamed.ModalBottomSheetViewModel;
import unnamed.ModalSubscriptionAdapter;

/**
 * Non-cancelable bottom sheet whose content depends on one of the TYPE_ constants.
 */
public class ModalBottomSheet extends BottomSheetDialogFragment {

    public final static int TYPE_MERGE_OFFER = 0;
    public final static int TYPE_MERGE_OFFER_ALT = 1;
    public final static int TYPE_OFFER_2 = 2;
    public final static int TYPE_OFFER_3 = 3;
    public final static int TYPE_MOBILE_GROUPING_OFFER = 4;
    public final static int TYPE_MOBILE_GROUPING_OFFER_ALT = 5;
    public final static int TYPE_CHANNEL_SELECTION = 6;
    public final static int TYPE_OFFER_7 = 7;
    public final static int TYPE_OFFER_8 = 8;
    public final static int TYPE_OFFER_9 = 9;
    public final static int TYPE_OFFER_10 = 10;
    public final static int TYPE_PICTURE_PASS_OFFER = 11;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ModalType {
    }

    public static final String TAG = "ModalBottomSheet";
    public static final String EXTRA_TYPE = "extra.type";
    public static final String EXTRA_DATA = "extra.data";
    public static final String EXTRA_CLOSER = "extra.closer";
    public static final String EXTRA_SUBSCRIPTION_PHONE_NUMBER = "extra.subscriptionPhoneNumber";
    public static final String KEY_UNIFY_TCKN_DATA = "KEY_UNIFY_TCKN_DATA";

    private ModalBottomSheetViewModel viewModel;
    /**
     * Kept only in a field and never put in the arguments, so after recreation the anchor is not
     * restored and the view model does not get it.
     */
    private ModalAnchor anchor;

    public static ModalBottomSheet newInstance(@NonNull FragmentManager fm, @ModalType int type, @NonNull ModalAnchor anchor) {
        return newInstance(fm, type, null, anchor);
    }

    /**
     * Shows the sheet right away; data may be null, for example from the overload without
     * subscriptions.
     */
    public static ModalBottomSheet newInstance(@NonNull FragmentManager fm, @ModalType int type, ArrayList<Subscription> data, @NonNull ModalAnchor anchor) {
        ModalBottomSheet modal = new ModalBottomSheet();
        final Bundle args = new Bundle();
        args.putInt(EXTRA_TYPE, type);
        args.putParcelableArrayList(EXTRA_DATA, data);
        modal.setAnchor(anchor);
        modal.setArguments(args);
        modal.show(fm, TAG);
        modal.setCancelable(false);
        return modal;
    }

    /**
     * Commits allowing state loss so a sheet opened after onSaveInstanceState does not throw; the
     * transaction may then be lost.
     */
    @Override
    public void show(@NonNull FragmentManager fm, @Nullable String tag) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    private void setAnchor(ModalAnchor anchor) {
        this.anchor = anchor;
    }

    /**
     * Dismisses only when the fragment is attached and its state is not saved, because dismiss()
     * after state save throws.
     */
    public static void dismissSafely(ModalBottomSheet instance) {
        if (instance != null && !instance.isStateSaved() && instance.isAdded()) {
            instance.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final BaseActivity a = (BaseActivity) getActivity();
        viewModel = new ModalBottomSheetViewModel(this, a.getRepository());
        viewModel.setUpdater(new BottomSheetUpdater() {
            @Override
            public void onUpdate() {
                // Posting requestLayout lets the sheet resize to new content after the current
                // layout pass.
                View sheet = getDialog().findViewById(R.id.design_bottom_sheet);
                if (sheet != null) {
                    sheet.post(sheet::requestLayout);
                }
            }
        });

        // After recreation the type comes from the saved state and the subscriptions from the
        // arguments.
        if (savedInstanceState == null) {
            if (getArguments() != null) {
                viewModel.setType(getArguments().getInt(EXTRA_TYPE));
                viewModel.setAnchor(anchor);
                viewModel.setSubscriptions(getArguments().getParcelableArrayList(EXTRA_DATA));
            }
        } else {
            viewModel.setType(savedInstanceState.getInt(EXTRA_TYPE));
            // onSaveInstanceState writes only the type, so after recreation EXTRA_DATA is read
            // from the arguments.
            viewModel.setSubscriptions(getArguments() != null ? getArguments().getParcelableArrayList(EXTRA_DATA) : null);
        }


        ModalBottomSheetBinding binding = ModalBottomSheetBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.recyclerView.setAdapter(new ModalSubscriptionAdapter(viewModel.getItems(), viewModel.getListener(), this));

        observeTermsOfUse();

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Throws if getType() returns null, even though trackScreen checks for that case.
        outState.putInt(EXTRA_TYPE, viewModel.getType().get());
        super.onSaveInstanceState(outState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = ((BottomSheetDialog) super.onCreateDialog(savedInstanceState));
        dialog.setOnShowListener(d -> {
            BottomSheetDialog d2 = (BottomSheetDialog) d;
            d2.setCanceledOnTouchOutside(false);
            // Together with setCanceledOnTouchOutside(false), this makes taps outside the sheet do
            // nothing.
            d2.findViewById(R.id.touch_outside).setOnClickListener(null);
            final FrameLayout bottomSheet = d2.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                // The type here comes from the arguments, not the view model.
                if (getArguments() != null && getArguments().getInt(EXTRA_TYPE) == ModalBottomSheet.TYPE_CHANNEL_SELECTION) {
                    bottomSheet.setBackgroundResource(R.drawable.rounded_bottom_sheet_bg_transparent);
                    Button button = dialog.findViewById(R.id.button_different_login);
                    if (button != null) {
                        button.setPaintFlags(button.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    }
                } else {
                    bottomSheet.setBackgroundResource(R.drawable.rounded_bottom_sheet_bg);
                }
                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Dragging is pushed straight back to expanded, so the user cannot swipe the sheet
                // closed; hiding it by code still dismisses the fragment.
                behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                    @Override
                    public void onStateChanged(@NonNull View bottomSheet, int newState) {
                        switch (newState) {
                            case BottomSheetBehavior.STATE_HIDDEN:
                                dismiss();
                                break;
                            case BottomSheetBehavior.STATE_DRAGGING:
                                // keep the sheet expanded while the user drags it
                                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                break;
                        }
                    }

                    @Override
                    public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                    }
                });
            }
        });

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen();
    }

    /**
     * Runs on every resume; types without a case here are not tracked.
     */
    private void trackScreen() {
        if (viewModel.getType() != null) {
            switch (viewModel.getType().get()) {
                case ModalBottomSheet.TYPE_MERGE_OFFER_ALT:
                case ModalBottomSheet.TYPE_MERGE_OFFER: {
                    AnalyticsTracker.getInstance().trackScreen(requireActivity(), "BirlestirmeTeklif");
                }
                break;
                case ModalBottomSheet.TYPE_MOBILE_GROUPING_OFFER:
                case ModalBottomSheet.TYPE_MOBILE_GROUPING_OFFER_ALT: {
                    AnalyticsTracker.getInstance().trackScreen(requireActivity(), "MobilGruplamaTeklif");
                }
                break;
                case ModalBottomSheet.TYPE_CHANNEL_SELECTION: {
                    AnalyticsTracker.getInstance().trackScreen(requireActivity(), "KanalSecim");
                }
                break;
                case ModalBottomSheet.TYPE_PICTURE_PASS_OFFER: {
                    AnalyticsTracker.getInstance().trackScreen(requireActivity(), "ResimliParolaTeklif");
                }
                break;
            }
        }
    }

    private void observeTermsOfUse() {
        viewModel.getTermsOfUseEvent().observe(this, new EventObserver<>(v -> startActivity(new Intent(getActivity(), PicturePassTermsOfUseActivity.class))));
    }
}
