package ru.zenrenix.www.PayGate;

/**
 * Payment system behind the pay gate; the same systems and wire names as
 * account.core.domain.PaymentSystem, with None for any other.
 */
public enum PaymentSystem {
    None(""),
    Paymaster("paymaster"),
    Bisys("bisys"),
    Stripe("stripe"),
    Tinkoff("tinkoff"),
    Sberbank("sberbank");

    private final String apiName;

    PaymentSystem(String apiName) {
        this.apiName = apiName;
    }

    public static PaymentSystem parse(String value) {
        for (PaymentSystem paymentSystem : values()) {
            if (paymentSystem != None && paymentSystem.apiName.equalsIgnoreCase(value)) {
                return paymentSystem;
            }
        }
        return None;
    }
}
