// Stand-in for the Obsalio push SDK (not served): its stored state (the last install referrer handled).
package com.obsalio;

import android.content.Context;
import android.content.SharedPreferences;

public class h0 {

    private final SharedPreferences preferences;

    public h0(Context context) {
        preferences = context.getSharedPreferences("obsalio_state", Context.MODE_PRIVATE);
    }

    /** Stores the click time of the install referrer handled. */
    public void f(String clickTime) {
        preferences.edit().putString("referrer_click_time", clickTime).apply();
    }

    /** Stores the install referrer handled. */
    public void g(String referrer) {
        preferences.edit().putString("referrer_link", referrer).apply();
    }

    public String getReferrerClickTime() {
        return preferences.getString("referrer_click_time", null);
    }

    public String getReferrerLink() {
        return preferences.getString("referrer_link", null);
    }
}
