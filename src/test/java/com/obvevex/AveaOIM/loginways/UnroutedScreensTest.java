/*
 * Opens screens and dialogs that no other flow starts and checks what they display and report.
 * openDeclared builds each activity from the explicit component declared in the manifest, after
 * confirming that the manifest entry names exactly that class. It then gives the new screen a
 * fixed 300 ms to settle. The dialog test uses a bare AppCompatActivity as host and collects
 * button callbacks in one list, so their order is checked too. The SMS consent test stands in for
 * the system: it sends the retrieval broadcast, then feeds back the consent result by calling
 * onActivityResult directly.
 */
package com.obvevex.AveaOIM.loginways;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.norroto.common.barcode.BarcodeScannerActivity;
import com.norroto.mobileservices.sms.SmsConsentFragment;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.ThemeChangedDialog;
import com.zenmefen.oim.dialog.alert.OIMAlertFragmentImageDialog;
import com.zenmefen.oim.login.SecurityImagesOfferActivity;
import com.zenmefen.oim.login.UserContractActivity;
import com.zenmefen.oim.login.introduction.IntroductionActivity;
import com.zenmefen.oim.misafir.MobilHatBasvuruActivity;
import com.zenmefen.oim.newlogin.FabActivity;
import com.zenmefen.oim.newlogin.NewSplashActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DismissCallback;
import unnamed.SmsConsentCallback;

/** Screens nothing routes to: each opens from its manifest entry (or its own show call) and shows its content. */
@RunWith(RobolectricTestRunner.class)
public class UnroutedScreensTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Before
    public void signedOut() {
        Screens.signOut();
    }

    /** The activity as the manifest declares it, started by its explicit intent. */
    private static <T extends Activity> T openDeclared(Class<T> type) throws PackageManager.NameNotFoundException {
        // getActivityInfo throws NameNotFoundException, which fails the test, when the manifest
        // has no entry for this component.
        ComponentName name = new ComponentName(RuntimeEnvironment.getApplication(), type);
        ActivityInfo declared = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(name, 0);
        // Guards against the declared entry naming a different class than the one being built.
        assertEquals(type.getName(), declared.name);
        // setup() takes the activity through create, start and resume with the explicit intent,
        // like a real launch from the manifest.
        T screen = Robolectric.buildActivity(type, new Intent().setComponent(name)).setup().get();
        // The condition never holds, so every screen gets a full 300 ms for its asynchronous
        // content before its texts are read.
        TestHost.waitUntil(() -> false, 300);
        return screen;
    }

    @Test
    public void declaredScreensShowTheirContent() throws Exception {
        IntroductionActivity introduction = openDeclared(IntroductionActivity.class);
        assertTrue(LoginWaysScreens.shows(introduction, "Tüm hesaplarınız tek uygulamada"));
        Screens.clickText(introduction.getWindow().getDecorView(), "Geç");
        // Skipping the introduction finishes the screen instead of starting another one.
        assertTrue(introduction.isFinishing());

        assertTrue(LoginWaysScreens.shows(openDeclared(UserContractActivity.class), "2187 numaralı bilgilendirme"));
        assertTrue(LoginWaysScreens.shows(openDeclared(SecurityImagesOfferActivity.class), "Hemen seç"));
        assertTrue(LoginWaysScreens.shows(openDeclared(MobilHatBasvuruActivity.class), "satış noktasından"));

        NewSplashActivity splash = openDeclared(NewSplashActivity.class);
        splash.findViewById(R.id.guest_operations).performClick();
        // Robolectric only records the started intent and does not launch it, so the guest
        // screen's class is checked by name.
        assertEquals(com.norroto.guest.GuestOperationActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        FabActivity fab = openDeclared(FabActivity.class);
        Screens.clickText(fab.getWindow().getDecorView(), "Ev Telefonu");
        // The home-phone content appears asynchronously after the tap. Both waits give up after 2
        // seconds.
        assertTrue(TestHost.waitUntil(() -> LoginWaysScreens.shows(fab, "Başvur"), 2_000));
        assertTrue(LoginWaysScreens.shows(fab, "43259XXXX21"));
        Screens.clickText(fab.getWindow().getDecorView(), "Kapat");
        // Closing must remove the content; "43259XXXX21" disappearing is the proof.
        assertTrue(TestHost.waitUntil(() -> !LoginWaysScreens.shows(fab, "43259XXXX21"), 2_000));

        assertTrue(LoginWaysScreens.shows(openDeclared(BarcodeScannerActivity.class), "Barkodu çerçevenin içine yerleştirin."));
    }

    @Test
    public void dialogsShowTheirContentAndReportTheirButtons() {
        // A plain themed activity hosts both dialogs. Setting AppTheme gives them the app's
        // styling.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        // Filled by the callbacks in the order they fire, then compared as a whole at the end.
        List<String> told = new ArrayList<>();

        OIMAlertFragmentImageDialog image = OIMAlertFragmentImageDialog.newInstance(null, "Resimli uyarı", R.drawable.theme_welcome, null, "Vazgeç", 0);
        // Only the positive and negative clicks are recorded, so an unexpected positive click
        // would show up as an extra entry.
        image.setClickListener(new unnamed.DialogButtonClickListener() {
            @Override public void onInfoClick() { }
            @Override public void onPositiveClick() { told.add("positive"); }
            @Override public void onNegativeClick() { told.add("negative"); }
            @Override public void onNeutralClick() { }
        });
        image.show(host.getSupportFragmentManager(), "image");
        assertTrue(Screens.waitForDialog(host, "Resimli uyarı"));
        // This text is not passed to newInstance, so it must come from the dialog itself.
        assertTrue(Screens.dialogTexts(host).contains("Online İşlem Merkezi"));
        Screens.clickDialogText(host, "Vazgeç");
        // A full 200 ms pause lets the dismissal finish before the second dialog is shown on the
        // same host.
        TestHost.waitUntil(() -> false, 200);

        // The test expects the dialog to appear here. Its DismissCallback adds "theme" when
        // "Keşfet" closes it.
        ThemeChangedDialog.showIfNotShown(host, new DismissCallback() {
            @Override public void onDismissed() { told.add("theme"); }
            @Override public void onTutorialDismissed() { }
        });
        assertTrue(Screens.waitForDialog(host, "Yeni temamız hazır!"));
        Screens.clickDialogText(host, "Keşfet");
        TestHost.waitUntil(() -> false, 200);
        // Worked case: "Vazgeç" reported a negative click, then closing the theme dialog added
        // "theme". The order, or any extra entry such as "positive", would break the equality.
        assertEquals(List.of("negative", "theme"), told);
    }

    @Test
    public void theSmsConsentHandsOnTheCodeOfTheAllowedMessage() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> codes = new ArrayList<>();
        SmsConsentFragment consent = new SmsConsentFragment();
        // Attaching reports "started" through onConsentStarted, and later the code through
        // onCodeReceived, into the same list.
        consent.attach(activity, new SmsConsentCallback() {
            @Override public void onConsentStarted() { codes.add("started"); }
            @Override public void onCodeReceived(String code) { codes.add(code); }
        });
        // Gives the fragment time to register for the retrieval broadcast before it is sent.
        TestHost.waitUntil(() -> false, 200);

        Intent prompt = new Intent("prompt");
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        retrieved.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        retrieved.putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, prompt);
        // A successful retrieval broadcast carrying a consent intent, sent with the permission
        // SmsRetriever requires, as the system would send it.
        activity.sendBroadcast(retrieved, SmsRetriever.SEND_PERMISSION);
        TestHost.waitUntil(() -> !codes.isEmpty(), 2_000);
        // The fragment answers the broadcast by starting the consent prompt for a result.
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());

        // Acts as the user allowing the message. Worked case: from "Doğrulama kodunuz 482913
        // olarak belirlenmiştir." only "482913" is passed on.
        consent.onActivityResult(8787, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Doğrulama kodunuz 482913 olarak belirlenmiştir."));
        assertEquals(List.of("started", "482913"), codes);
    }
}
