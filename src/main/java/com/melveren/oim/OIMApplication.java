package com.melveren.oim;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

import androidx.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;

import java.util.HashMap;

import unnamed.Fabric;
import unnamed.FontLoader;

public class OIMApplication extends Application {
    public static OIMApplication instance;

    public OIMApplication() {
        new HashMap<>();
        new FontLoader();
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Must run in attachBaseContext, before onCreate, so that secondary dex classes load
        // before any code needs them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fabric.with(this, new Crashlytics());
        // Cache budget is one eighth of the heap, in KiB. A 256 MiB heap gives 32768 KiB. sizeOf
        // also returns KiB, so the two units match.
        int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        new LruCache<Integer, BitmapDrawable>(memClass) {
            @Override
            public int sizeOf(Integer key, BitmapDrawable value) {
                return value.getBitmap().getByteCount() / 1024;
            }
        };
    }

    public static synchronized OIMApplication getInstance() {
        return instance;
    }
}
