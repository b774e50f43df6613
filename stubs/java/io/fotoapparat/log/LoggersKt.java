// Stand-in for Fotoapparat (not served): its loggers (logcat; the file logger writes to logcat too).
package io.fotoapparat.log;

import android.content.Context;
import android.util.Log;

public final class LoggersKt {

    private LoggersKt() {
    }

    public static Logger logcat() {
        return message -> Log.d("Fotoapparat", message);
    }

    public static Logger fileLogger(Context context) {
        return logcat();
    }

    public static Logger loggers(Logger... loggers) {
        return message -> {
            for (Logger logger : loggers) {
                logger.log(message);
            }
        };
    }
}
