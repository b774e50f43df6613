/*
 * Drives the flexible IVR screen under Robolectric and checks what the server part stores. The
 * test signs a line in, builds the activity and waits until its list holds every entry. It then
 * clicks one row, drags it up and saves. Finally it compares the saved ids on MorePart for that
 * line, which must reflect both the click and the drop.
 */
package com.obvevex.AveaOIM.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.more.aveaservisleri.EsnekIVRAktifActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.server.MorePart;

/** The older flexible IVR screen: the picked menu entries shown first, one more picked, moved up and saved. */
@RunWith(RobolectricTestRunner.class)
public class FlexibleIvrTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void thePickedEntriesAreChangedReorderedAndSaved() {
        Screens.signIn("5321234567");
        EsnekIVRAktifActivity ivr = Robolectric.buildActivity(EsnekIVRAktifActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EsnekIVRAktifActivity.class)).setup().get();
        ListView list = ivr.findViewById(R.id.lv_all_flexi);
        // The waitUntil polls for up to 10 seconds until the adapter exists and holds exactly ten
        // rows. The first two rows are then read, since the picked entries come first.
        assertTrue(TestHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10, 10_000));
        List<String> rows = Screens.texts(list);
        assertEquals(List.of("TL yükleme", "Fatura işlemleri"), rows.subList(0, 2));

        // Row 7, the eighth row, is built straight from the activity's adapter, so the click below
        // reaches the row's own listener without the ListView having laid it out.
        android.widget.TextView eighth = (android.widget.TextView) ivr.flexiAdapter.getView(7, null, list);
        assertEquals("Yurt dışı kullanımı", eighth.getText().toString());
        eighth.performClick();
        // drop(7, 1) moves the row at position 7 to position 1, which is why the saved ids below
        // have "7" in second place.
        ivr.dropListener.drop(7, 1);
        EsnekIVRAktifActivity.getOkButton().performClick();
        assertTrue(Screens.waitForDialog(ivr, "Esnek IVR menünüz kaydedildi."));
        // The server must hold exactly these ids in this order: the click added one entry and the
        // drop moved it up.
        assertEquals(List.of("4", "7", "1", "2", "3", "5", "10"), TestHost.server().part(MorePart.class).flexiPicked("5321234567"));
    }
}
