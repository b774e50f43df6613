package com.cylatec.samobilecapture.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylatec.samobilecapture.helper.DebugLogger;

/**
 * Any broadcast it receives stops SAScreenRecordService; exceptions are only logged.
 */
public class SAScreenRecordBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Intent intentService = new Intent(context, SAScreenRecordService.class);
            context.stopService(intentService);
        } catch (Exception ex) {
            DebugLogger.log(ex);
        }
    }
}
