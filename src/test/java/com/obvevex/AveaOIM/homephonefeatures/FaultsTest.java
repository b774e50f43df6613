/*
 * Drives the fault report form, the fault list and a fault's detail against the test server. The
 * report helper fills in and sends one report and leaves its answer dialog showing. The tests read
 * that dialog, then compare the server's stored faults with what the list and detail screens show.
 * New faults come first in the server's list, which is why index 0 is the report just made.
 */
package com.obvevex.AveaOIM.homephonefeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.tt.ohm.menu.MenuTabFragmentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Faults: a report with the signed-in user as its contact, the reports list and a report's detail; a second open report of a type is refused. */
@RunWith(RobolectricTestRunner.class)
public class FaultsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedIn() {
        Landline.signIn();
    }

    private static void report(String description) {
        MenuTabFragmentActivity screen = Landline.open("tabIslemler", "Arıza Bildirimi");
        Spinner types = screen.findViewById(R.id.spinner_arizaTipi);
        // Waits for the fault types to load. The first type is picked by position, so it is the
        // type the detail screen later names.
        TestHost.waitUntil(() -> types.getAdapter() != null && types.getAdapter().getCount() > 1, 10_000);
        types.setSelection(0);
        // A fixed pause, since the condition never holds, so the selection reaches the form before
        // the fields are filled.
        TestHost.waitUntil(() -> false, 200);
        ((EditText) screen.findViewById(R.id.et_gsmNo)).setText("5321234567");
        ((EditText) screen.findViewById(R.id.et_arizaAciklama)).setText(description);
        screen.getActionBarView().findViewById(R.id.iv_action).performClick();
        // the contact page comes filled with the signed-in user's details
        TestHost.waitUntil(() -> screen.findViewById(R.id.et_ad) != null, 10_000);
        // Sends the contact page and waits for the answer dialog. The open() call at the start
        // cleared older dialogs, so on a second report this waits for that report's own answer.
        Landline.accept(screen);
    }

    @Test
    public void aReportedFaultIsListedWithItsDetail() {
        report("Sabahtan beri hatta çevir sesi yok.");
        List<String> dialog = Landline.dialogTexts();
        assertTrue(dialog.toString(), dialog.stream().anyMatch(t -> t.startsWith("Arıza kaydınız AR-")));
        assertEquals("Açık", Landline.part().line(Landline.LINE).faults.get(0).get("durumu").getAsString());
        assertEquals("Ali Yılmaz", Landline.part().line(Landline.LINE).faults.get(0).get("irtibatAd").getAsString());
        // The reference number is taken from the server, because the dialog check above only
        // matches its prefix.
        String refNo = Landline.part().line(Landline.LINE).faults.get(0).get("refNo").getAsString();

        MenuTabFragmentActivity list = Landline.open("tabIslemler", "Arıza Sorgulama");
        ListView faults = list.findViewById(R.id.faturasorgulamalist);
        TestHost.waitUntil(() -> faults.getAdapter() != null, 10_000);
        // The list shows both the new report and the fault the line already had.
        assertTrue(Screens.texts(faults).containsAll(List.of(refNo, "AR-24090211")));
        Landline.clickRow(faults, refNo);
        TestHost.waitUntil(() -> list.findViewById(R.id.arizasorgudetay_arizadetay_tx) != null, 10_000);
        List<String> detail = Screens.texts(list);
        // Detail texts come as a label followed by its value, so the value is the next entry. A
        // missing label gives indexOf -1 and reads entry 0 instead.
        assertEquals("Hatta ses yok", detail.get(detail.indexOf("Arıza tipi") + 1));
        assertEquals("Açık", detail.get(detail.indexOf("Durumu") + 1));
        assertEquals(refNo, detail.get(detail.indexOf("Referans no") + 1));
    }

    @Test
    public void aSecondOpenReportOfTheSameTypeIsRefused() {
        report("Hatta ses yok.");
        report("Hâlâ ses yok.");
        List<String> dialog = Landline.dialogTexts();
        assertTrue(dialog.toString(), dialog.stream().anyMatch(t -> t.startsWith("Hatta ses yok tipinde açık bir arıza kaydınız bulunmaktadır")));
        // Two entries: the first report and the fault already on the line. The refused second
        // report stored nothing.
        assertEquals(2, Landline.part().line(Landline.LINE).faults.size());
    }
}
