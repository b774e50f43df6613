/*
 * Tab that fills the bill information layout from the billInfo that its base class reads from the
 * arguments in onCreate. newInstance is how it should be built, because it stores the bill under
 * the key the base class looks for.
 */
package com.zenmefen.oim.faturalarim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BillInfoBean;

/**
 * The bill detail's information tab: the bill's number, period, amount, cut-off and due dates and
 * whether it is paid.
 */
public class FaturalarimDetayBilgiFragment extends FaturalarimBaseFragment {

    /**
     * Puts the bill under "bill_info", the key FaturalarimBaseFragment.onCreate reads, so the bill
     * is also there when the framework re-creates the fragment.
     */
    public static FaturalarimDetayBilgiFragment newInstance(BillInfoBean billInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bill_info", billInfo);
        FaturalarimDetayBilgiFragment fragment = new FaturalarimDetayBilgiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // billInfo must already be set here. The status shows the paid text only when
        // getPaymentStatus() is exactly "1"; any other value, null included, shows unpaid.
        View root = inflater.inflate(R.layout.faturalarim_detay_bilgi, container, false);
        ((TextView) root.findViewById(R.id.tv_faturalarim_bilgi_no)).setText(billInfo.getBillNo());
        ((TextView) root.findViewById(R.id.tv_faturalarim_bilgi_donem)).setText(billInfo.getMonthName());
        ((TextView) root.findViewById(R.id.tv_faturalarim_bilgi_tutar)).setText(billInfo.getBillAmountDisplay());
        ((TextView) root.findViewById(R.id.tv_faturalarim_bilgi_kesim)).setText(billInfo.getCutOff());
        ((TextView) root.findViewById(R.id.tv_faturalarim_bilgi_son_odeme)).setText(billInfo.getDueDate());
        ((TextView) root.findViewById(R.id.tv_faturalarim_bilgi_durum)).setText(
                "1".equals(billInfo.getPaymentStatus()) ? R.string.faturalarim_odendi : R.string.faturalarim_odenmedi);
        return root;
    }
}
