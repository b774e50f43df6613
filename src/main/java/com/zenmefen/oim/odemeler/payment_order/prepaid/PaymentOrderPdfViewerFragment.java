package com.zenmefen.oim.odemeler.payment_order.prepaid;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.norroto.common.view.AgreementFormFragment;
import com.obvevex.AveaOIM.R;

import unnamed.DialogPaymentOrderPdfViewerBinding;
import unnamed.PdfPageAdapter;
import unnamed.PdfViewerViewModel;
import unnamed.PdfViewerViewModelFactory;

/**
 * Full-screen dialog showing a PDF page by page, reporting accept or reject to an optional
 * listener.
 */
public class PaymentOrderPdfViewerFragment extends DialogFragment {

    private static final String TITLE_KEY = "title";
    private static final String FILE_PATH_KEY = "filePath";
    private String title;
    private String filePath;
    private AgreementFormFragment.ResultListener listener;
    private DialogPaymentOrderPdfViewerBinding binding;

    public static PaymentOrderPdfViewerFragment newInstance(
            String title,
            String filePath
    ) {
        Bundle bundle = new Bundle();
        // Strings are stored as Serializable but read back with getString, which works because
        // String is what was stored.
        bundle.putSerializable(TITLE_KEY, title);
        bundle.putSerializable(FILE_PATH_KEY, filePath);

        PaymentOrderPdfViewerFragment paymentOrderPdfViewerFragment = new PaymentOrderPdfViewerFragment();
        paymentOrderPdfViewerFragment.setArguments(bundle);

        return paymentOrderPdfViewerFragment;
    }

    /**
     * The listener is a plain field, so it is lost if the dialog is recreated by the system and
     * must be set again.
     */
    public void setListener(AgreementFormFragment.ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_KEY);
            filePath = getArguments().getString(FILE_PATH_KEY);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window exists only after the dialog is shown, hence onStart rather than onCreate.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // A transparent window background lets the layout draw its own background across the
            // full screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.dialog_payment_order_pdf_viewer,
                container,
                false
        );
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
            @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvActionBarTitle = view.findViewById(R.id.tv_actionbar_title);
        tvActionBarTitle.setText(title);
        LinearLayout linearLayout = binding.toolbar.findViewById(R.id.layout_back);
        linearLayout.setOnClickListener(v -> dismiss());

        PdfPageAdapter pdfPageAdapter = new PdfPageAdapter();
        // Pages do not change the list's size, so RecyclerView can skip remeasuring itself.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(pdfPageAdapter);

        // Both buttons dismiss even without a listener; the result is then just dropped.
        binding.positiveButton.setOnClickListener(v -> {
            if (listener != null) listener.onResult(true);
            dismiss();
        });
        binding.negativeButton.setOnClickListener(v -> {
            if (listener != null) listener.onResult(false);
            dismiss();
        });

        // The factory supplies filePath; a null path from missing arguments reaches the view model
        // unchanged.
        PdfViewerViewModel pdfViewerViewModel = new ViewModelProvider(
                this,
                new PdfViewerViewModelFactory(filePath)
        ).get(PdfViewerViewModel.class);
        pdfViewerViewModel
                .getPages()
                .observe(getViewLifecycleOwner(), pdfPageAdapter::setPages);
    }
}
