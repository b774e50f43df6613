// Stand-in for Fotoapparat (not served): its log.
package io.fotoapparat.log;

public interface Logger {
    void log(String message);
}
