/*
 * Keeps the three values of a payment outcome, readable only through toString.
 */
package unnamed;

/**
 * A payment's outcome as the analytics event carries it: the result, the service's message and
 * whose bill it was ("Kendine Ait", "Başkasına Ait Fatura", "Yasal Takip").
 */
public class ResultParams {

    private final ProcessResult result;
    private final String message;
    private final String billOwner;

    public ResultParams(ProcessResult result, String message, String billOwner) {
        this.result = result;
        this.message = message;
        this.billOwner = billOwner;
    }

    @Override
    public String toString() {
        // Each part is concatenated as it is, so a null message prints as message=null, and the
        // result prints through ProcessResult's own toString.
        return "EvTelefonuFaturaOdeme result=" + result + " owner=" + billOwner + " message=" + message;
    }
}
