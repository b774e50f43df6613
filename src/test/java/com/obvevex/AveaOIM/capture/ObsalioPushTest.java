/*
 * Checks that the push SDK's base receiver turns a button-click intent into one call to
 * onPushButtonClicked, carrying the data of the clicked button. Hooks subclasses the receiver and
 * records what the hook got and how many times it was called. The test sends a full click intent,
 * then a bare one to a second Hooks.
 */
package com.obvevex.AveaOIM.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obsalio.ObsalioPushBroadcastReceiver;
import com.obsalio.ObsalioPushObject;
import com.obvevex.AveaOIM.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push SDK's receiver: a clicked button of an interactive push reaches the app with that button's data. */
@RunWith(RobolectricTestRunner.class)
public class ObsalioPushTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    /** The app's side of the receiver: what its hooks were given. */
    static final class Hooks extends ObsalioPushBroadcastReceiver {
        /**
         * Holds the last push object handed to the hook; it stays null if the hook was never
         * called.
         */
        ObsalioPushObject clicked;
        /**
         * Counts the hook calls, so a dropped intent shows as zero.
         */
        int calls;

        @Override
        public void onPushButtonClicked(Context context, Bundle data, ObsalioPushObject pushObject) {
            clicked = pushObject;
            calls++;
        }
    }

    @Test
    public void buttonClickHandsOnTheClickedButtonsDataAndAnIntentWithoutExtrasIsDropped() {
        Context context = RuntimeEnvironment.getApplication();
        Hooks receiver = new Hooks();

        Intent click = new Intent(ObsalioPushBroadcastReceiver.ACTION_PUSH_BUTTON_CLICKED)
                .putExtra("key.push.id", "p-1")
                .putExtra("key.custom.json", "{\"screen\":\"home\"}")
                .putExtra("key.action.ids", new String[]{"later", "buy"})
                .putExtra("key.action.jsons", new String[]{"{\"a\":1}", "{\"package\":\"5GB\"}"})
                .putExtra("key.clicked.button.index", 1)
                .putExtra("key.notification.id", 7);
        receiver.onReceive(context, click);
        assertEquals("buy", receiver.clicked.getActionId());
        // The custom JSON reported is the clicked button's, not the push-level key.custom.json.
        assertEquals("{\"package\":\"5GB\"}", receiver.clicked.getCustomJson());

        Hooks other = new Hooks();
        // An intent with the click action but no extras must not reach the hook at all.
        other.onReceive(context, new Intent(ObsalioPushBroadcastReceiver.ACTION_PUSH_BUTTON_CLICKED));
        assertEquals(0, other.calls);
        assertNull(other.clicked);
    }
}
