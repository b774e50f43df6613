package com.tt.ohm.tarife;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MenuPageActivity;
import com.tt.ohm.MobileOhmApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.tt.ohm.models.TarifeClass;
import com.tt.ohm.models.TarifeDataClass;
import com.tt.ohm.models.TarifeDegistirClass;
import com.tt.ohm.models.UserDetail;

import unnamed.ErrorLogger;
import unnamed.MessageDialog;
import unnamed.HttpRequest;
import unnamed.RequestParams;
import unnamed.ResponseListener;

/**
 * Fragment that lists the tariffs returned by /rest/tarifeListesi, opens a detail screen for a
 * tapped row, and sends tariff-change and forward-dated application query/cancel requests. Server
 * replies arrive through the ResponseListener fields below.
 */
public class OHMTarifeIslemleriViewController extends BaseFragment {

    TextView tarifeDegistirInfoView;
    private TextView priceView;
    private TextView tarifeNameView;
    private TextView bitisTarihiView;
    private TextView baslangicTarihiView;
    private TextView mevcutTarifeView;
    private TextView tarifeInfoView;
    ProgressBar progressBar;
    ListView tarifeListView;
    TarifeAdapter tarifeAdapter;
    ArrayList<String> tarifeNames;

    private TarifeDataClass[] tarifeler = null;
    MenuPageActivity activity;

    boolean tarifeSelected = false;
    TarifeDataClass selectedTarife = null;
    /**
     * -99 marks "no row chosen yet". It is checked before restoring the list selection after a
     * reload, so it must stay outside the valid position range.
     */
    int selectedPosition = -99;

    CheckBox dateCheckBox;
    protected Date selectedDate;
    protected Date startDate;
    LinearLayout contentLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.tarife_degistirme_new, container, false);
        // Any NullPointerException thrown while binding views or reading the service component is
        // logged. The inflated view is still returned, so the screen opens partly filled instead
        // of crashing.
        try {

            activity = (MenuPageActivity) getActivity();
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            tarifeDegistirInfoView = (TextView) view.findViewById(R.id.text_view_tarife_degistir_info);
            tarifeInfoView = (TextView) view.findViewById(R.id.tarifeinfo);
            priceView = (TextView) view.findViewById(R.id.text_view_tarife_degistir_price);
            tarifeNameView = (TextView) view.findViewById(R.id.text_view_tarife_degistir_ismi);
            bitisTarihiView = (TextView) view.findViewById(R.id.text_view_tarife_degistir_bitistarihi);
            baslangicTarihiView = (TextView) view.findViewById(R.id.text_view_tarife_degistir_baslangictarihi);
            mevcutTarifeView = (TextView) view.findViewById(R.id.text_view_tarife_mevcuttarife);

            // The header fields are filled only when the service component exists. Otherwise they
            // keep their layout defaults.
            if (MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi() != null) {
                baslangicTarihiView.setText(MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeBaslangicTarihi);
                bitisTarihiView.setText(MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeBitisTarihi);
                tarifeNameView.setText(MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeAdi);
                if (MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeAciklama != null)
                    tarifeDegistirInfoView.setText(MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeAciklama.trim());
                priceView.setText(MobileOhmApplication.getSession().getUserDetail().getTarifeBilgi().tarifeUcreti);
            }

            tarifeListView = (ListView) view.findViewById(R.id.tarife_sec_listview);

            // tarifeNames survives while the fragment instance is reused, so returning to this
            // screen rebuilds the adapter from the cached list instead of calling the server
            // again.
            if (tarifeNames == null)
                loadTarifeler();
            else {
                tarifeAdapter = new TarifeAdapter();
                tarifeListView.setAdapter(tarifeAdapter);
                tarifeAdapter.notifyDataSetChanged();
            }
        } catch (NullPointerException e) {
            ErrorLogger.log(e);
            handleError();
        }
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The screen name string is passed on every resume, not only on first creation.
        trackScreen("EvTelefonuTarifeIslemlerim");
    }

    public void loadTarifeler() {
        HttpRequest request = new HttpRequest(activity, tarifeListListener);
        request.setParams(RequestParams.forTariffList(MobileOhmApplication.getSession().getUserDetail().getKullaniciId(), MobileOhmApplication.getSession().getUserDetail().getHizmetNo()));
        request.setPath("/rest/tarifeListesi");
        request.setShowProgress(true);
        request.setCancelable(false);
        request.execute(0);
    }

    /**
     * Row count and positions are tied to tarifeNames and tarifeler. Both arrays must stay in the
     * same order.
     */
    public class TarifeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The last entry of tarifeNames is the fixed "tarifevepaket" label appended after the
            // server list, so it is left out. With 3 tariffs, the list holds 4 names and shows 3
            // rows.
            return tarifeNames.size() - 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            // A new row is inflated on every call and the recycled view is ignored, so every row
            // gets its own click listener bound to its position.
            view = LayoutInflater.from(activity).inflate(R.layout.tarifeler_new_rows, null);

            TextView tarifeNameView = (TextView) view.findViewById(R.id.tarifeNameListItem);
            tarifeNameView.setText(tarifeNames.get(position));
            TextView tarifePriceView = (TextView) view.findViewById(R.id.tarifePriceListItem);
            // The position indexes tarifeler directly. This depends on tarifeNames having been
            // built from the same array in the same order.
            tarifePriceView.setText(tarifeler[position].getPrice());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle arguments = new Bundle();
                    arguments.putString("MenuHeaderName", getArguments().getString("MenuHeaderName"));
                    beforeNavigate();
                    arguments.putString("MenuScreenName", "OHMSmsIleriTarihViewController");
                    // The detail screen receives the Tarife object itself, not an index.
                    Fragment fragment = new OHMTarifeIslemleriDetailViewController(tarifeler[position]);
                    fragment.setArguments(arguments);
                    activity.replaceFragment(R.id.contentlayout, fragment, true);
                }
            });
            return view;
        }
    }

    ResponseListener tarifeListListener = new ResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject object = new JSONObject(response);
                boolean success = object.getBoolean("success");
                if (success) {
                    Gson gson = new Gson();
                    TarifeClass tarifeResponse = null;
                    try {
                        tarifeResponse = gson.fromJson(response, TarifeClass.class);
                    } catch (Exception e) {

                    }
                    // The list is replaced even when Gson parsing fails and tarifeResponse stays
                    // null. In that case tarifeNames ends up empty and the adapter is left
                    // unchanged.
                    tarifeNames = new ArrayList<String>();
                    if (tarifeResponse != null) {
                        tarifeler = tarifeResponse.getData();
                        // At this point tarifeAdapter may still be null, or may belong to an
                        // earlier response. It is replaced a few lines below, once the names are
                        // complete.
                        tarifeListView.setAdapter(tarifeAdapter);
                        for (TarifeDataClass tarife : tarifeResponse.getData()) {
                            tarifeNames.add(tarife.getName());

                            System.out.println("Var Olan tarife : " + MobileOhmApplication.getSession().getUserDetail().getTarifePaketAciklama());
                            System.out.println("Gelen tarife : " + tarife.getName());
                        }
                        // This trailing label must be appended last. getCount and the selection
                        // listener both treat size() - 1 as the label's position.
                        tarifeNames.add(getString(R.string.tarifevepaket));
                        tarifeAdapter = new TarifeAdapter();
                        tarifeListView.setAdapter(tarifeAdapter);
                        tarifeListView.setOnItemSelectedListener(tarifeSelectionListener());
                        // A selection made earlier is restored after a reload, but only when one
                        // was recorded.
                        if (selectedPosition != -99)
                            tarifeListView.setSelection(selectedPosition);
                    }
                } else {
                    // When "success" is false, the error text is read from a nested JSON string
                    // under "data". Closing the dialog runs finishHandler, which ends the
                    // activity.
                    String data = object.getString("data");
                    JSONObject errorObject = new JSONObject(data);
                    String description = errorObject.getString("description");
                    showMessage(description, MessageDialog.TYPE_INFO, finishHandler);
                }
            } catch (JSONException e) {
                // A malformed reply shows a dialog with an empty message.
                showMessage("", MessageDialog.TYPE_ERROR, backHandler);
            }
        }
    };

    private AdapterView.OnItemSelectedListener tarifeSelectionListener() {

        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) parent.getChildAt(0);
                // This compares String references, not contents, so the gray branch is taken only
                // if getText returns the very same object.
                if (textView.getText() != getString(R.string.tarifevepaket))
                    textView.setTextColor(activity.getResources().getColor(R.color.darkblue));

                else
                    textView.setTextColor(ColorStateList.valueOf(Color.GRAY));

                // Selecting the trailing label row does not change the selected tariff and does
                // not enable the accept button.
                if (position != tarifeNames.size() - 1) {
                    selectedTarife = tarifeler[position];
                    tarifeSelected = true;
                    selectedPosition = position;
                    actionView.setEnabled(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
    }

    public void tarifeDegistir() {
        // If encoding fails, an empty tariff code is sent.
        String tarifeKodu = "";
        try {
            tarifeKodu = URLEncoder.encode(selectedTarife.getValue(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpRequest request = new HttpRequest(activity, tarifeDegistirListener);
        String selectedCheckDate;
        // The date is sent only when the checkbox is ticked, formatted as day/month/year, e.g.
        // 05/03/2024. Otherwise an empty string is sent. selectedDate must be set whenever the box
        // is ticked.
        selectedCheckDate = dateCheckBox.isChecked() ? new SimpleDateFormat("dd/MM/yyyy").format(selectedDate) : "";
        request.setParams(
                RequestParams.forTariffChange(MobileOhmApplication.getSession().getUserDetail().getKullaniciId() + "", MobileOhmApplication.getSession().getUserDetail().getHizmetNo() + "", selectedTarife.getId() + "",
                        tarifeKodu + "", dateCheckBox.isChecked(), selectedCheckDate)
        );
        request.setPath("/rest/tarifeDegistir");
        request.setShowProgress(true);
        request.setCancelable(false);
        request.execute(0);
    }

    ResponseListener tarifeDegistirListener = new ResponseListener() {

        @Override
        public void onResponse(String response) {
            if (response != null) {
                // This is a reference comparison with "", so an empty reply that is a different
                // object still reaches Gson.
                if (response != "") {
                    Gson gson = new Gson();
                    TarifeDegistirClass result = gson.fromJson(response, TarifeDegistirClass.class);
                    if (result != null) {
                        try {
                            final JSONObject object = new JSONObject(response);
                            boolean success = object.getBoolean("success");
                            // On success the stored current tariff is updated to the selected code
                            // before the info view is refreshed, so the view reads the new value.
                            if (success) {
                                MobileOhmApplication.getSession().getUserDetail().setTarifePaketAciklama(selectedTarife.getValue());
                                tarifeDegistirInfoView.setText(MobileOhmApplication.getSession().getUserDetail().getTarifePaketAciklama());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The result dialog is shown whether success was true or false, and even
                        // when the JSON check threw.
                        showMessage(result.getData().getDescription(), MessageDialog.TYPE_INFO, null);
                    }
                } else {
                    showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                }
            }
        }
    };

    @Override
    public void setupActionBar() {
        // The header title comes from the launch arguments. The accept button starts disabled and
        // hidden, and is enabled only when a real tariff row is selected.
        MenuName = getArguments().getString("MenuHeaderName");

        titleView.setText(MenuName);
        actionView.setEnabled(false);
        actionView.setText(R.string.accept);
        actionView.setVisibility(View.GONE);
    }

    /**
     * Confirming the dialog triggers the tariff change request.
     */
    Handler tarifeDegistirHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            tarifeDegistir();

        }

    };

    /**
     * Confirming the dialog cancels the forward-dated application. A successful cancellation then
     * goes on to the tariff change.
     */
    Handler basvuruIptalHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            basvuruIptal();

        }

    };
    Handler finishHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            activity.finish();
        }

    };

    ResponseListener errorListener = new ResponseListener() {

        @Override
        public void onResponse(String response) {
            if (response != null) {
                if (response != "") {
                    try {

                        final JSONObject object = new JSONObject(response);
                        boolean success = object.getBoolean("success");
                        String code = object.getString("code");
                        String description = object.getString("description");
                        // Only success together with code "3" asks for confirmation before
                        // changing the tariff. Every other reply is shown as plain information.
                        if (success && code != null && code.equalsIgnoreCase("3")) {
                            showConfirm(description, tarifeDegistirHandler);
                        } else {
                            showMessage(description, MessageDialog.TYPE_INFO, null);
                        }
                    } catch (Exception e) {
                        showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                    }
                } else {
                    showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                }
            }
        }
    };

    public void basvuruSorgula() {
        HttpRequest request = new HttpRequest(activity, basvuruSorgulaListener);
        request.setParams(RequestParams.forForwardDatedTariffApplication(MobileOhmApplication.getSession().getUserDetail().getKullaniciId() + "", MobileOhmApplication.getSession().getUserDetail().getHizmetNo() + ""));
        request.setPath("/rest/ileriTarihliTarifePaketBasvuruSorgula");
        request.setShowProgress(true);
        request.setCancelable(false);
        request.execute(0);
    }

    ResponseListener basvuruSorgulaListener = new ResponseListener() {

        @Override
        public void onResponse(String response) {
            if (!TextUtils.isEmpty(response)) {
                if (response != "") {
                    try {
                        final JSONObject object = new JSONObject(response);
                        boolean success = object.getBoolean("success");
                        // getString throws when returnData is absent, so that case ends in the
                        // technical-error dialog.
                        String returnData = object.getString("returnData");
                        if (success) {
                            if (returnData == null || returnData.isEmpty() || "null".equals(returnData)) {
                                // With no pending application, pendingMessage is shown and no
                                // cancellation is offered.
                                showMessage(pendingMessage);
                                return;
                            }

                            JSONObject data = object.getJSONObject("returnData");

                            String basvuruTarihi = data.getString("basvuruTarihi");
                            String desc = String.format(getString(R.string.tarifeDegisikligiUygunlukDesg), basvuruTarihi);

                            // Existing application date is put into the message, and confirming
                            // leads to basvuruIptal.
                            showConfirm(desc, basvuruIptalHandler);
                        } else {
                            showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                        }
                    } catch (JSONException e) {
                        showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
                    }
                }
            } else {
                showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
            }
        }
    };

    String pendingMessage;

    public void basvuruIptal() {
        HttpRequest request = new HttpRequest(activity, basvuruIptalListener);
        request.setParams(RequestParams.forForwardDatedTariffApplication(MobileOhmApplication.getSession().getUserDetail().getKullaniciId() + "", MobileOhmApplication.getSession().getUserDetail().getHizmetNo() + ""));
        request.setPath("/rest/ileriTarihliTarifePaketBasvuruIptal");
        request.setShowProgress(true);
        request.setCancelable(false);
        request.execute(0);
    }

    ResponseListener basvuruIptalListener = new ResponseListener() {

        @Override
        public void onResponse(String response) {
            // Null and empty replies are both treated as a technical error.
            if (!TextUtils.isEmpty(response)) {

                try {
                    final JSONObject object = new JSONObject(response);
                    boolean success = object.getBoolean("success");
                    String description = object.getString("description");
                    if (success) {
                        // The tariff change is sent only after the old application has been
                        // cancelled, so the two requests never overlap.
                        tarifeDegistir();
                    } else {
                        showMessage(description, MessageDialog.TYPE_INFO, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showMessage(getString(R.string.teknik_ariza), MessageDialog.TYPE_ERROR, null);
            }
        }
    };

}
