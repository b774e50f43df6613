// Stand-in for the EMV NFC card library's card link (2.x API, not served): what EmvParser talks to the card through.
package com.github.devnied.emvnfccard.parser;

import java.io.IOException;

/**
 * Sends one APDU command to the card and returns its response, status word included. The app's card
 * reader implements it over IsoDep.
 */
public interface IProvider {

    byte[] transceive(byte[] command) throws IOException;
}
