package com.zenmefen.oim.liraislemleri;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.models.Listbean;
import com.obvevex.AveaOIM.R;

import java.text.DecimalFormat;
import java.util.List;

import unnamed.CaughtExceptionLogger;
import unnamed.SpendingDetailSelection;

public class HarcamaDetayiOzetKullanimFragment extends BaseFragment  {


    View root;
    LinearLayout layoutCenter;
    CheckBox paidCheckBox;
    List<Listbean> listBeans;
    static final long UNIT = 1;
    static final long BYTES_PER_MB = 1024L * 1024L;

    public static HarcamaDetayiOzetKullanimFragment newInstance() {

        Bundle args = new Bundle();

        HarcamaDetayiOzetKullanimFragment fragment = new HarcamaDetayiOzetKullanimFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        root = inflater.inflate(R.layout.harcama_detayi_ozet_kullanim, container, false);

        layoutCenter = root.findViewById(R.id.layout_center_harcama_detay);

        paidCheckBox=root.findViewById(R.id.cb_liraislemleri_ucretli);

        // Ticking the box hides rows whose amount is "0.0", and unticking shows them all again.
        // The list is rebuilt from listBeans on each change.
        paidCheckBox.setOnCheckedChangeListener((buttonView, isChecked) ->fillList(isChecked));
        // Before the observer delivers data, listBeans is null and this does nothing. When the
        // view is recreated, the value kept from earlier is drawn straight away.
        refreshList();
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The provider is scoped to the activity, so this fragment shares its data with other
        // fragments that use the same activity.
        HarcamaDetayiVM cache = new ViewModelProvider(requireActivity()).get(HarcamaDetayiVM.class);
        cache.getExpenseDetail().observe(getViewLifecycleOwner(),model ->{
            if (model != null){
                // Only non-null models replace the list. A null emission leaves the current rows
                // as they are.
                this.listBeans = model.getListbean();
                refreshList();
            }
        });
    }

    private void refreshList() {
        if(listBeans != null){
        // Any new data resets the view to show all rows, even if the paid checkbox is still
        // ticked.
        fillList(false);}
    }

    private void fillList(boolean hideInPaid) {

        // Every refill starts from an empty container, so toggling the checkbox or receiving new
        // data never stacks duplicate rows.
        layoutCenter.removeAllViews();
        // The pattern always prints two decimals; for example, 0.5 prints as "0.50".
        DecimalFormat format = new DecimalFormat("0.00");
        if (listBeans == null) {
            return;
        }
        for (Listbean listbean : listBeans) {
            if(hideInPaid)
            {
                // Only the exact string "0.0" counts as free, so amounts such as "0" or "0.00"
                // still appear while the paid-only filter is on.
                if(listbean.getAmount().equals("0.0"))
                {
                    continue;
                }
            }
            if(listbean.getType() != null) {
                // Types "1" and "4" share the SMS row. Rows of type "00", "000", any other code,
                // or a null type add nothing.
                if (listbean.getType().equals("1") || listbean.getType().equals("4"))
                {
                    addSmsRow(listbean.getKategori(), listbean.getYon(), listbean.getAdet(), listbean.getAmount(), format);

                } else if (listbean.getType().equals("2"))
                {
                    addPhoneRow(listbean.getKategori(), listbean.getYon(), listbean.getAdet(), listbean.getSure(), listbean.getAmount(), format);

                } else if (listbean.getType().equals("5"))
                {
                    addGprsRow(listbean.getKategori(), listbean.getUpload(), listbean.getAmount(), listbean.getDownload(), format);

                }
                else if(listbean.getType().equals("00") )
                {
                    continue;
                }
                else if(listbean.getType().equals("000"))
                {
                    continue;
                }
            }
        }
    }

    private void addGprsRow(String kategori, String gonderilen, String tutar, String indirilen, DecimalFormat format) {
        try {
            // Inflating with a null parent means root layout params from the XML are not applied
            // when the row is added.
            View layout = LayoutInflater.from(requireContext()).inflate(R.layout.harcama_detayi_ozet_kullanim_gprs, null);
            layout.setOnClickListener(view -> showTab(6));
            ((TextView) layout.findViewById(R.id.tv_harcama_detayi_ozet_kullanim_kategori_gprs)).setText(kategori);
            ((TextView) layout.findViewById(R.id.tv_harcama_detayi_ozet_kullanim_gonderilen_gprs)).setText(format.format(parseMb(gonderilen)));
            ((TextView) layout.findViewById(R.id.tv_harcama_detayi_ozet_kullanim_tutar_gprs)).setText(format.format(Double.valueOf(normalizeDecimal(tutar))));
            ((TextView) layout.findViewById(R.id.tv_harcama_detayi_ozet_kullanim_indirilen_gprs)).setText(format.format(parseMb(indirilen)));

            layoutCenter.addView(layout);
        } catch (Throwable t) {
            CaughtExceptionLogger.log(t);
        }
    }

    private void addPhoneRow(String kategori, String yon, String adet, String sure, String tutar, DecimalFormat format) {

        try {
            View layout = LayoutInflater.from(requireContext()).inflate(R.layout.harcama_detayi_ozet_kullanim_telefon, null);
            layout.setOnClickListener(view -> showTab(2));
            ((TextView) layout.findViewById(R.id.tv_harcama_detayi_ozet_kullanim_kategori_telefon)).setText(kategori);
            ((TextView) layout.findViewById(R.id.tv_harcama_detayi_ozet_kullanim_aranan_yon_telefon)).setText(yon);
            ((TextView) layout.findViewById(R.id.tv_harcama_detayi_ozet_kullanim_adet_telefon)).setText(adet);
            ((TextView) layout.findViewById(R.id.tv_harcama_detayi_ozet_kullanim_sure_telefon)).setText(sure);
            ((TextView) layout.findViewById(R.id.tv_harcama_detayi_ozet_kullanim_tutar_telefon)).setText(format.format(Double.valueOf(normalizeDecimal(tutar))));

            layoutCenter.addView(layout);
        } catch (Throwable t) {
            CaughtExceptionLogger.log(t);
        }
    }

    private void addSmsRow(String kategori, String yon, String adet, String tutar, DecimalFormat format) {
        try {
            View layout = LayoutInflater.from(requireContext()).inflate(R.layout.harcama_detayi_ozet_kullanim_sms, null);
            layout.setOnClickListener(view -> showTab(3));
            ((TextView) layout.findViewById(R.id.tv_harcama_detayi_ozet_kullanim_kategori_sms)).setText(kategori);
            ((TextView) layout.findViewById(R.id.tv_harcama_detayi_ozet_kullanim_aranan_yon_sms)).setText(yon);
            ((TextView) layout.findViewById(R.id.tv_harcama_detayi_ozet_kullanim_adet_sms)).setText(adet);
            ((TextView) layout.findViewById(R.id.tv_harcama_detayi_ozet_kullanim_tutar_sms)).setText(format.format(Double.valueOf(normalizeDecimal(tutar))));

            layoutCenter.addView(layout);
        } catch (Throwable t) {
            CaughtExceptionLogger.log(t);
        }
    }

    // Converts a byte count to megabytes; unparsable input yields 0
    private double parseMb(String text) {
        double mb = 0;
        // Unparsable or null text is caught here, so a bad upload or download value shows as 0.00
        // instead of dropping the whole row.
        try {
            // UNIT is 1, so this divides by 1048576 bytes; for example, 5242880 bytes becomes 5.0
            // MB, which the caller prints as "5.00".
            mb = Double.valueOf(text) / (BYTES_PER_MB  * UNIT);
        } catch (Throwable t) {
            CaughtExceptionLogger.log(t);
        }
        return mb;
    }

    // Prefixes values like ".5" with a leading zero
    private String normalizeDecimal(String number) {
        // Only a dot in the first position gets the zero, so ".5" becomes "0.5" while "1.5" and
        // "-.5" pass through unchanged. A null number throws here and is caught by the row
        // builder, which then drops that row.
        if (number.indexOf(".") == 0) {
            StringBuffer buffer = new StringBuffer(number);
            buffer.insert(0, "0");
            number = buffer.toString();
        }
        return number;
    }

    private void showTab(int index) {
        ((HarcamaDetayiActivity) getActivity()).showPage(1);
        // The index is written before the detail fragment's selection changes, so it is already
        // set when that selection takes effect.
        SpendingDetailSelection.selectedUsageType = index;
        HarcamaDetayiDetaylarFragment selected = ((HarcamaDetayiActivity) getActivity()).pagesAdapter.getDetailsPage();
        selected.paidOnlyCheckBox.setChecked(false);
        // The tab index is 1-based here, while setSelection takes a 0-based position, so
        // showTab(2) selects position 1.
        selected.typeSpinner.setSelection(index - 1);
    }

}
