package com.obvevex.AveaOIM;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import unnamed.InitState;

/**
 * The start command (README "Start"): boots the app from its manifest under Robolectric, with the
 * stand-in server as its backend, starts the launcher activity through its MAIN/LAUNCHER intent, waits for
 * the init request and prints what the screen shows, top to bottom.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("stand-in server: " + host.server().baseUrls());

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The launcher activity is resolved from the manifest rather than named in code, so the
        // output follows whichever activity the app declares for MAIN/LAUNCHER.
        ActivityInfo info = app.getPackageManager().resolveActivity(launcher, 0).activityInfo;
        launcher.setClassName(info.packageName, info.name);
        // Class.forName loads the resolved name, and asSubclass ensures it is an Activity before
        // Robolectric builds it with the launcher intent.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), launcher)
                .setup().get();

        // Waits up to 15 seconds for init to complete; the result only changes the wording of the
        // printed line.
        boolean initDone = TestHost.waitUntil(() -> InitState.completed, 15_000);
        TestHost.waitUntil(() -> false, 500); // let the answers' screens and dialogs settle
        // The server's last /mobile/init request is printed in either case.
        System.out.println("init " + (initDone ? "answered: " : "not answered: ") + host.server().lastRequest("/mobile/init"));

        System.out.println("screen of " + activity.getClass().getName() + ":");
        print(activity.getWindow().getDecorView());
        // Only the most recently created Dialog is checked, and it is printed only while it is
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /** One line per visible text or button, sorted by position on screen (top, then left). */
    private static void print(View root) {
        List<Object[]> lines = new ArrayList<>();
        collect(root, lines);
        // Rows sort by y first, then by x: entries at (y 100, x 40) and (y 100, x 10) print the x
        // 10 one first, and both come after any entry at y 80.
        lines.sort(Comparator.comparingInt((Object[] l) -> (int) l[0]).thenComparingInt(l -> (int) l[1]));
        for (Object[] line : lines) {
            System.out.println("  " + line[2]);
        }
    }

    private static void collect(View view, List<Object[]> lines) {
        // isShown is false when the view or any ancestor is not visible, so hidden branches are
        // cut off here.
        if (!view.isShown()) {
            return;
        }
        String line = null;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                // A text view is marked as a button when it is a Button or is clickable; an empty
                // text view gives no line, even when clickable.
                line = (view instanceof Button || view.isClickable() ? "[button] " : "") + text;
            }
        } else if (view.isClickable()) {
            CharSequence description = view.getContentDescription();
            line = "[button] " + (description != null ? description : idName(view));
        }
        if (line != null) {
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            // Each entry holds y, x and the line text, in that order, which the sort in print()
            // relies on.
            lines.add(new Object[]{at[1], at[0], line});
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return view.getClass().getSimpleName();
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.getClass().getSimpleName();
        }
    }
}
