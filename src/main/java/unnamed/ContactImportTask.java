/*
 * An AsyncTask that writes directly into public fields of TTSMSRehberAktarFragment. onPreExecute
 * resets the counter and swaps the start layout for the cancel layout and status text.
 * doInBackground sends one page per screen.requestImport call. onProgressUpdate mirrors the
 * running total, and onPostExecute hands control back through finishImport while the fragment is
 * still attached. Cancelling stops the loop before the next page.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import com.tt.ohm.ttsms.TTSMSRehberAktarFragment;
import com.zenmefen.oim.AveaOIMApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the address book of the screen in pages (the screen's pageSize contacts at a time) to the
 * home-phone number's contacts, counting the contacts the service took; the screen shows the
 * progress and, at the end, how many were imported.
 */
public class ContactImportTask extends AsyncTask<Void, Integer, Integer> {

    private final TTSMSRehberAktarFragment screen;
    private final List<PhoneContact> contacts;
    private final String number;

    /** contacts null: the screen's contacts. */
    public ContactImportTask(TTSMSRehberAktarFragment screen, List<PhoneContact> contacts) {
        this.screen = screen;
        this.contacts = contacts != null ? contacts : screen.contacts;
        // The service number is taken from the session when the task is built, not when it runs.
        this.number = AveaOIMApplication.getSession().getServiceNumber();
    }

    @Override
    protected void onPreExecute() {
        screen.importedCount = 0;
        screen.startLayout.setVisibility(View.GONE);
        screen.cancelLayout.setVisibility(View.VISIBLE);
        screen.statusText.setVisibility(View.VISIBLE);
        screen.statusText.setText("0 / " + contacts.size());
    }

    @Override
    protected Integer doInBackground(Void... nothing) {
        int imported = 0;
        // pageSize must be above zero for start to advance. For example, 25 contacts with pageSize
        // 10 give pages 0–9, 10–19 and 20–24.
        for (int start = 0; start < contacts.size() && !isCancelled(); start += screen.pageSize) {
            // Copied out of the subList view so each page is a separate list.
            ArrayList<PhoneContact> page = new ArrayList<>(contacts.subList(start, Math.min(start + screen.pageSize, contacts.size())));
            String reply = screen.requestImport(number, page);
            // A plain substring check on the reply. A page that fails or lacks the marker adds
            // nothing, but progress is still published.
            if (reply != null && reply.contains("\"success\":true")) {
                // the service says how many of the page it took (numbers it can't call are left out)
                imported += new com.google.gson.Gson().fromJson(reply, com.google.gson.JsonObject.class).get("count").getAsInt();
            }
            publishProgress(imported);
        }
        return imported;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        screen.importedCount = values[0];
        screen.statusText.setText(values[0] + " / " + contacts.size());
    }

    @Override
    protected void onPostExecute(Integer imported) {
        // AsyncTask skips onPostExecute when the task was cancelled, so a cancelled import never
        // reaches finishImport from here.
        screen.importedCount = imported;
        if (screen.isAdded()) {
            TTSMSRehberAktarFragment.finishImport(screen);
        }
    }
}
