/*
 * Inflates the period summary layout and fills its text views from the static DonemOzeti cache.
 * When the cache is empty it posts a summary query built from the session's token and MSISDN and
 * the "donem" argument; the reply callback stores a successful reply in the cache and fills the
 * same view. The cache is never cleared in this class, so once filled every later instance shows
 * that reply, whatever its own "donem" argument is.
 */
package com.tt.ohm.faturalar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;
import com.google.gson.Gson;
import com.tt.ohm.MobileOhmApplication;
import com.tt.ohm.models.DonemOzeti;

import unnamed.ExceptionLogger;
import unnamed.RequestBodies;
import unnamed.ServiceRequest;
import unnamed.UserSession;

/**
 * The period summary tab of the call detail screen: call counts, minutes, SMS and the charges by
 * call type, from the /rest/getDonemOzeti reply kept in {@link #summary} (by GorusmeDetayFragment or by this tab).
 */
public class DonemOzetFragment extends Fragment {

    /** The last period summary received. */
    public static DonemOzeti summary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fatura_donem_ozeti, container, false);
        // Like the bill summary tab: only the first load asks the service, later ones show the kept reply.
        if (summary == null) {
            loadSummary(view);
        } else {
            displaySummary(view);
        }
        return view;
    }

    private void loadSummary(View view) {
        UserSession session = MobileOhmApplication.getSession();
        // The callback keeps the inflated view and fills it when the reply arrives; a failed or
        // unsuccessful reply leaves the fields at their layout text and the cache empty, so the
        // next onCreateView asks again.
        ServiceRequest request = new ServiceRequest(requireActivity(), response -> {
            try {
                DonemOzeti reply = new Gson().fromJson(response, DonemOzeti.class);
                if (reply != null && reply.success) {
                    summary = reply;
                    displaySummary(view);
                }
            } catch (RuntimeException e) {
                // Malformed JSON (Gson's JsonSyntaxException is a RuntimeException) and errors
                // while filling the view are logged here and not rethrown.
                ExceptionLogger.log(e);
            }
        });
        // The arguments bundle must be set; without one, getArguments() returns null and this line
        // throws NullPointerException.
        request.setBody(RequestBodies.buildSummaryQuery(session.getToken(), getArguments().getString("donem"), session.getMsisdn()));
        request.setUrl("/rest/getDonemOzeti");
        // No progress dialog, so the tab loads quietly behind the call detail screen.
        request.setShowProgress(false);
        request.execute(Integer.valueOf(0));
    }

    private void displaySummary(View view) {
        // A reply without donemOzetiData leaves every field as inflated.
        if (summary.donemOzetiData != null) {
            DonemOzeti.DonemOzetiData data = summary.donemOzetiData;
            ((TextView) view.findViewById(R.id.tv_toplam_gorusme_adedi)).setText(data.toplamGorusmeAdedi);
            ((TextView) view.findViewById(R.id.tv_toplam_gorusme_dakika)).setText(data.toplamGorusmeDakika);
            ((TextView) view.findViewById(R.id.tv_toplam_sms_adedi)).setText(data.toplamSmsAdedi);
            ((TextView) view.findViewById(R.id.tv_sa_gorusme_ucreti)).setText(amount(data.saGorusmeUcreti));
            ((TextView) view.findViewById(R.id.tv_si_gorusme_ucreti)).setText(amount(data.siGorusmeUcreti));
            ((TextView) view.findViewById(R.id.tv_gsm_gorusme_ucreti)).setText(amount(data.gsmGorusmeUcreti));
            ((TextView) view.findViewById(R.id.tv_ma_gorusme_ucreti)).setText(amount(data.maGorusmeUcreti));
            ((TextView) view.findViewById(R.id.tv_diger_gorusme_ucreti)).setText(amount(data.digerGorusmeUcreti));
            ((TextView) view.findViewById(R.id.tv_toplam_gorusme_indirimi)).setText(amount(data.toplamGorusmeIndirimi));
            ((TextView) view.findViewById(R.id.tv_toplam_gorusme_tutari)).setText(amount(data.toplamGorusmeTutari));
        }
    }

    /**
     * Only the charges go through AmountFormatter; counts and minutes are shown as the strings
     * received.
     */
    private static String amount(double value) {
        return unnamed.AmountFormatter.format(value);
    }
}
