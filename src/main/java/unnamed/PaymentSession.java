package unnamed;

/** The payment in progress of a bill payment screen (the screens keep a place for it). */
public class PaymentSession {
}
