package com.tt.ohm.ttsms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;
import com.tt.ohm.MobileOhmApplication;

import java.util.ArrayList;

import unnamed.CaptchaConstants;
import unnamed.ContactImportTask;
import unnamed.ContactJsonBuilder;
import unnamed.ContactReader;
import unnamed.FontProvider;
import unnamed.Logger;
import unnamed.PhoneContact;
import unnamed.UrlStore;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Imports the phone's contacts to the server in the background and reports how many were sent.
 */
public class TTSMSRehberAktarFragment extends BaseFragment {

    public TextView statusText;
    public RelativeLayout startLayout, cancelLayout;
    private TextView importText, countText, headerText, footerText;
    public ArrayList<PhoneContact> contacts;
    /**
     * Batch size for the import; used outside this class.
     */
    public int pageSize = 25;
    ContactImportTask importTask;
    /**
     * Running count shown in the completion message; nothing in this class resets it between runs.
     */
    public int importedCount = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttsms_rehber_aktar, container, false);
        bindViews(view);
        setClickListeners();

        // Contacts are read once per view creation; the count label reflects that snapshot, not
        // later changes.
        this.contacts = ContactReader.readContacts(this.activity, true);
        this.countText.setText(this.contacts.size() + " " + this.getString(R.string.ttsms_kisi));

        this.countText.setTypeface(FontProvider.getTypeface(0));
        this.importText.setTypeface(FontProvider.getTypeface(0));
        this.footerText.setTypeface(FontProvider.getTypeface(0));
        this.headerText.setTypeface(FontProvider.getTypeface(0));

        return view;
    }

    void bindViews(View view) {
        this.statusText = (TextView) view.findViewById(R.id.tv_ttsms_status);
        this.countText = (TextView) view.findViewById(R.id.tv_ttsms_count);
        this.importText = (TextView) view.findViewById(R.id.tv_ttsms_import);
        this.headerText = (TextView) view.findViewById(R.id.tv_ttsms_header);
        this.footerText = (TextView) view.findViewById(R.id.tv_ttsms_footer);
        this.startLayout = (RelativeLayout) view.findViewById(R.id.layout_ttsms_start);
        this.cancelLayout = (RelativeLayout) view.findViewById(R.id.layout_ttsms_cancel);
    }

    void setClickListeners() {

        this.startLayout.setOnClickListener(new ImportStartListener(this));

        this.cancelLayout.setOnClickListener(new ImportCancelListener(this));

    }

    @Override
    public void hideExtraPanel() {
        this.actionView.setVisibility(View.GONE);
    }

    /**
     * Serializes every given contact into a single "rehber" form field and posts it for the given
     * service number.
     */
    public String requestImport(String number, ArrayList<PhoneContact> contacts) {
        String rehber = new ContactJsonBuilder().toJson(contacts);
        // The number is concatenated without URL encoding, so it must hold only URL-safe
        // characters.
        String url = "rest/telefondanRehberAktar?uuid=" + CaptchaConstants.uuid + "&hizmetNo=" + number + "&build_version=" + CaptchaConstants.buildVersion + "&device=" + CaptchaConstants.device + "&version=" + MobileOhmApplication.getVersionName();
        return postRehberRequest(url, rehber);
    }

    /**
     * Returns the response body on a 2xx status, else an empty string; network and parse errors
     * are logged and also give "".
     */
    public String postRehberRequest(String url, String rehber) {
        OkHttpClient client = new OkHttpClient();

        Request.Builder builder = new Request.Builder().post(new FormBody.Builder().add("rehber", rehber).build());

        String serverUrl = UrlStore.oimUrl + "/";
        builder.url(serverUrl + url);

        try {
            Response response = client.newCall(builder.build()).execute();
            if (response.isSuccessful()) {
                return response.body().string();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return "";
    }

    private void showCompletedView() {
        this.statusText.setVisibility(View.GONE);
        this.importText.setText(this.getString(R.string.ttsms_aktarim_tamamlandi));
        // Shows importedCount as it stands when called, so cancelling mid-run reports a partial
        // count.
        showMessage(this.importedCount + " " + this.getString(R.string.ttsms_kisi_aktarildi));
        this.cancelLayout.setVisibility(View.GONE);
        this.startLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Static bridge so classes outside can end an import on the UI.
     */
    public static void finishImport(TTSMSRehberAktarFragment fragment) {
        fragment.showCompletedView();
    }

    /**
     * Lets outside classes update the progress text directly.
     */
    public static TextView getResultText(TTSMSRehberAktarFragment fragment) {
        return fragment.importText;
    }

    private static final class ImportStartListener implements android.view.View.OnClickListener {
        final com.tt.ohm.ttsms.TTSMSRehberAktarFragment owner;

        ImportStartListener(com.tt.ohm.ttsms.TTSMSRehberAktarFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(android.view.View v) {
            // A new task per press; the previous task reference is overwritten, not cancelled.
            this.owner.importTask = new unnamed.ContactImportTask(this.owner, null);
            // Passes an empty varargs array; the task takes no inputs.
            this.owner.importTask.execute(new Void[0]);
        }
    }

    private static final class ImportCancelListener implements android.view.View.OnClickListener {
        final com.tt.ohm.ttsms.TTSMSRehberAktarFragment owner;

        ImportCancelListener(com.tt.ohm.ttsms.TTSMSRehberAktarFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(android.view.View v) {
            // Updates the view before cancelling; cancel(false) lets a request already in flight
            // finish.
            com.tt.ohm.ttsms.TTSMSRehberAktarFragment.finishImport(this.owner);
            // Assumes start was pressed first; before that importTask is null.
            this.owner.importTask.cancel(false);
        }
    }
}
