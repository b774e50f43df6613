package com.zenmefen.oim.odemeler.payment_order.prepaid.tl_order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.AvailableProduct;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.MessagesInfo;
import com.zenmefen.oim.odemeler.payment_order.prepaid.model.response.TlOrderResponse;
import com.obvevex.AveaOIM.R;

import io.card.payment.CreditCard;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import unnamed.CardInputSource;
import unnamed.EventObserver;
import unnamed.ItemSpacingDecoration;
import unnamed.PermissionUtils;
import unnamed.ProductPaginator;
import unnamed.TlMessage;
import unnamed.TlMessageAdapter;
import unnamed.FragmentTlOrderBinding;
import unnamed.TlOrderViewModel;
import unnamed.TlProductAdapter;
import unnamed.TlProductSelectListener;
import unnamed.ViewModelFactoryProvider;

public class TlOrderFragment extends BaseFragment implements TlProductSelectListener {

    private TlOrderViewModel viewModel;
    private FragmentTlOrderBinding binding;

    public static final String EXTRA_TL_ORDER_RESPONSE = "tl-order-response";

    private TlOrderResponse response;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelFactoryProvider factoryProvider = ViewModelFactoryProvider.getInstance();
        viewModel = new ViewModelProvider(this, factoryProvider.getFactory()).get(TlOrderViewModel.class);

        if (getArguments() != null) {
            response = (TlOrderResponse) getArguments().getParcelable(EXTRA_TL_ORDER_RESPONSE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentTlOrderBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        setTitle(getString(R.string.payment_order_tl));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.init(response);

        viewModel.getMessages().observe(getViewLifecycleOwner(),
                this::showMessages);

        // The post delays layout-dependent sizing until the recycler has measured itself.
        viewModel.getProducts().observe(getViewLifecycleOwner(),
                availableProducts -> binding.productRecycler.postDelayed(() -> showProducts(availableProducts), 44L));

        viewModel.getPickerOptions().observe(getViewLifecycleOwner(),
                this::showPicker);

        viewModel.getMessageDialog().observe(getViewLifecycleOwner(),
                new EventObserver<>(this::showMessageDialog));

        viewModel.getProgress().observe(getViewLifecycleOwner(),
                this::showProgress);

        viewModel.getError().observe(getViewLifecycleOwner(),
                new EventObserver<>(this::showError));

        viewModel.getTitle().observe(getViewLifecycleOwner(),
                this::setTitle);
    }

    private void setTitle(String title) {
        requireBaseActivity().setToolbarTitle(title);
    }

    private void showProducts(List<AvailableProduct> products) {
        float density = getResources().getDisplayMetrics().density;
        // Width and height are read after a 44 ms post, so the recycler has been laid out; read
        // earlier they can still be 0.
        float productRecyclerWidth = binding.productRecycler.getWidth();
        float productRecyclerHeight = binding.productRecycler.getHeight();

        int productRecyclerVerticalPadding = 16;
        int productWidth = 116;
        int productHeight = 60;

        // Rows fit the height minus 16 dp of padding in 60 dp cells. At density 2 and height 376
        // px, (376 - 32) / 120 gives 2 rows.
        int rowCount = (int) ((productRecyclerHeight - density * productRecyclerVerticalPadding) / (density * productHeight));
        // A view smaller than one cell yields 0 rows or columns; clamping to 1 keeps the page size
        // above zero.
        rowCount = Math.max(1, rowCount);
        // Columns are 116 dp wide with no padding. At density 2 and width 720 px, 720 / 232 gives
        // 3 columns, so 6 products per page.
        int columnCount = (int) ((productRecyclerWidth) / (density * productWidth));
        columnCount = Math.max(1, columnCount);

        // Paging snaps so that each page of the matrix settles whole on screen.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.productRecycler);

        ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(requireContext());

        // Each inner list is one page of at most rowCount * columnCount products.
        List<List<AvailableProduct>> matrix = ProductPaginator.paginate(products, rowCount * columnCount);
        TlProductAdapter adapter = new TlProductAdapter(matrix, columnCount, this);

        // A single page gets no spacing. The decoration is a new instance each call, so removing
        // it does not take off one added by an earlier call.
        if (matrix.size() < 2) {
            binding.productRecycler.removeItemDecoration(itemSpacingDecoration);
        } else {
            binding.productRecycler.addItemDecoration(itemSpacingDecoration);
        }

        binding.productRecycler.setAdapter(adapter);
    }

    private void showMessages(List<TlMessage> messages) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());

        TlMessageAdapter adapter =
                new TlMessageAdapter(linearLayoutManager, viewModel::confirm);

        binding.messageRecycler.setLayoutManager(linearLayoutManager);
        binding.messageRecycler.setAdapter(adapter);

        adapter.submitList(messages);
    }

    private void showMessageDialog(Pair<MessagesInfo, String> message) {
        // The message text is a format pattern; the pair's second value fills its placeholder.
        String text = String.format(message.first.getMessage(), message.second);
        OimAlertDialog
                .builder()
                .setMessage(text)
                .setPositiveButton(R.string.onayla, viewModel::onMessageConfirmed)
                .setNegativeButton(R.string.vazgec, null)
                .setCancelable(false)
                .show(requireActivity());
    }

    private void showPicker(List<String> options) {
        AlertDialog dialog = buildPicker(options);
        dialog.show();
    }

    private AlertDialog buildPicker(List<String> options) {

        // The array is final so the click lambda can index it by the tapped position.
        final String[] items = options.toArray(new String[0]);

        // Creating and Building the Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setItems(items, (d, which) -> {
            binding.selectedText.setText(items[which]);
            // The label and the view model's selected option are set to the same string, keeping
            // the two in step.
            viewModel.getSelectedOption().set(items[which]);
            d.dismiss();
        });

        return builder.create();
    }

    @Override
    public void onProductSelected(@NonNull AvailableProduct product) {
        viewModel.getSelectedProduct().set(product);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The NFC result is used only with RESULT_OK, non-null data and request 102.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (requestCode == 102) {
                    final Serializable dataParam = data.getSerializableExtra("map");
                    if (dataParam instanceof Map) {
                        final Map cardMap = (Map) dataParam;
                        // The expiry is split on a literal dot and must hold at least two parts,
                        // or indexing [1] throws; "12.27" becomes "12 / 27".
                        String[] expireDate = ((String) cardMap.get("expireDate")).split(
                                "\\.");
                        String date = expireDate[0] + " / " + expireDate[1];
                        viewModel.onCardResult(CardInputSource.NFC, (String) cardMap.get("cardNumber"), date);
                    }
                }
            }
        }

        // Unlike the NFC branch, the card scan result does not check resultCode; it relies on the
        // scan extra being absent when nothing was scanned.
        if (requestCode == 101) {
            if (data != null) {
                CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");
                if (scanResult != null) {
                    String cardNumber = scanResult.cardNumber;
                    String expireDate = "";
                    // An invalid expiry leaves the date as the empty string while the card number
                    // is still passed on.
                    if (scanResult.isExpiryValid()) {
                        String expireMonth = String.valueOf(scanResult.expiryMonth);
                        // Single-digit months are zero-padded, so month 3 with year 2027 gives "03
                        // / 2027".
                        if (expireMonth.length() == 1) {
                            expireMonth = "0" + expireMonth;
                        }
                        expireDate = expireMonth + " / " + scanResult.expiryYear;
                    }

                    viewModel.onCardResult(CardInputSource.CardIO, cardNumber, expireDate);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Submit runs only when PermissionUtils reports the request as granted for code 5.
        if (PermissionUtils.onRequestResult(requireActivity(), 5,
                requestCode, permissions, grantResults)) {
            // submit
            viewModel.submit();
        }
    }
}
