package com.norroto.debug_tools.shake;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.norroto.debug_tools.BaseUrlChangeActivity;
import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;

import unnamed.BroadbandUrlDefaults;
import unnamed.BuildInfo;
import unnamed.DebugEntries;
import unnamed.ErrorLogger;
import unnamed.LocaleProvider;
import unnamed.MobileUrlDefaults;
import unnamed.RequestInspector;
import unnamed.TextFileWriter;
import unnamed.UrlDefaults;

/**
 * Debug screen that packages build info, the captured logcat or the recorded debug entries into a
 * text file and hands it to a share chooser.
 */
public class ShakeAndLogActivity extends BaseActivity {
    private TextView baseUrlInfo;
    private String apkInfo;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", LocaleProvider.getLocale());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shake_and_log_dialog_layout);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Debug Tools");
        }
        // Build date is formatted with the shared locale, e.g. "05-03-2024 14:07:09"; the branch
        // text is a fixed literal, not read from the build.
        apkInfo = getString(R.string.apk_branch_and_build_date_text, "remotes/origin/release/v9.9.9", dateFormat.format(BuildInfo.BUILD_DATE));
        ((TextView) findViewById(R.id.tv_apk_info)).setText(apkInfo);

        baseUrlInfo = (TextView) findViewById(R.id.tv_base_url_info);
        // If reading logcat fails, readLogcat returns null and the shared file then holds apkInfo
        // followed by "null".
        findViewById(R.id.button_adb_log).setOnClickListener(view -> sendLog(readLogcat(), true));
        findViewById(R.id.button_request).setOnClickListener(view -> sendLog(buildDebugLog(), false));
        findViewById(R.id.button_base_url).setOnClickListener(view -> startActivity(new Intent(this, BaseUrlChangeActivity.class)));
        findViewById(R.id.button_inspect_req_resp)
                .setOnClickListener(view -> RequestInspector.inspect(this));
    }

    private String buildDebugLog() {
        StringBuilder result = new StringBuilder();
        // Each entry is followed by a dashed separator line, so an empty entry list yields an
        // empty string.
        for (DebugEntries.DebugEntry debugEntry : DebugEntries.all()) {
            result.append(debugEntry.describe()).append("\n");
            result.append("--------------------").append("\n");
        }
        return result.toString();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once in onCreate, so URLs changed on another screen
        // show up on return.
        showBaseUrls();
    }

    private void showBaseUrls() {
        // Any key missing from this preference file falls back to its built-in default.
        SharedPreferences prefs = getSharedPreferences("base_url_shared_preference", Context.MODE_PRIVATE);
        String mobile = prefs.getString("mobile_url", MobileUrlDefaults.BASE_URL);
        String broadBand = prefs.getString("broad_band_url", BroadbandUrlDefaults.BASE_URL);
        String landLine = prefs.getString("land_line_url", UrlDefaults.LAND_LINE_URL);
        String oim = prefs.getString("oim_url", UrlDefaults.OIM_URL);
        baseUrlInfo.setText(getString(R.string.base_url_info, mobile, broadBand, landLine, oim));
    }

    private void sendLog(String result, boolean isAdbLog) {
        File logDir = new File(getCacheDir(), "logs");
        File logFile = new File(logDir, "log.txt");
        String debugData = apkInfo + "\n" + result;
        // The old file is deleted first so the write never appends to a previous log.
        if (logFile.exists()) {
            logFile.delete();
        }
        try {
            // A failed write is only logged; the share intent is still sent and may point at a
            // missing or stale file.
            TextFileWriter.writeText(logFile, debugData, Charset.forName("UTF-8"));
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(com.obsalio.R.string.app_name) + " LOG");
        intent.putExtra(Intent.EXTRA_TEXT, getString(isAdbLog ? R.string.adb_log_text : R.string.request_response_log_text));
        // The authority must match the FileProvider declared in the manifest, and the cache "logs"
        // folder must be among its shared paths, or this call throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.obvevex.AveaOIM.file.provider", logFile));
        intent.setType("text/plain");
        // Lets the receiving mail app read the content URI without holding storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent = Intent.createChooser(intent, "Email G\u00f6nder");
        // Set on the chooser because the activity finishes right after starting it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private String readLogcat() {
        try {
            // "-d" dumps the current buffer and exits, so the read loop ends instead of following
            // new lines.
            Process process = Runtime.getRuntime().exec("logcat -d");
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            StringBuilder log = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line).append("\n");
            }
            return log.toString();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return null;
    }
}
