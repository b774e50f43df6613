/*
 * Passes the EMV parser's commands to the card through the IsoDep given to setIsoDep and returns
 * the card's raw responses. Each exchange adds a send line and a resp line to one buffer.
 * getLogBuffer hands that buffer out live, so clearing it between reads is the caller's job.
 */
package unnamed;

import android.app.Activity;
import android.nfc.tech.IsoDep;

import com.github.devnied.emvnfccard.parser.IProvider;

import java.io.IOException;

/**
 * The EMV parser's link to a contactless card over IsoDep; every command and response is written to
 * a log buffer (hex), cleared before each read.
 */
public class NfcCardReader implements IProvider {

    private final Activity activity;
    private final StringBuilder logBuffer = new StringBuilder();
    private IsoDep isoDep;

    public NfcCardReader(Activity activity) {
        this.activity = activity;
    }

    public void setIsoDep(IsoDep isoDep) {
        this.isoDep = isoDep;
    }

    public StringBuilder getLogBuffer() {
        return logBuffer;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public byte[] transceive(byte[] command) throws IOException {
        if (isoDep == null) {
            // Before setIsoDep, or after it is given null, every command fails with this
            // IOException.
            throw new IOException("no card connected");
        }
        // The command is logged before sending, so a failed transceive leaves a send line with no
        // resp line.
        logBuffer.append("send: ").append(AtsHelper.bytesToString(command)).append('\n');
        byte[] response = isoDep.transceive(command);
        logBuffer.append("resp: ").append(AtsHelper.bytesToString(response)).append('\n');
        return response;
    }
}
