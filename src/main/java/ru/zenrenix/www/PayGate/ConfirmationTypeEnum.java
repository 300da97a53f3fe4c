package ru.zenrenix.www.PayGate;

/**
 * How the pay gate confirms a card binding or a payment; the same kinds and wire names as
 * account.core.domain.ConfirmationType.
 */
public enum ConfirmationTypeEnum {
    WebForm("web_form"),
    Amount("amount"),
    App("app");

    private final String apiName;

    ConfirmationTypeEnum(String apiName) {
        this.apiName = apiName;
    }

    /**
     * An unknown or null name maps to WebForm, as the newer mapper does.
     */
    public static ConfirmationTypeEnum parse(String value) {
        for (ConfirmationTypeEnum type : values()) {
            if (type.apiName.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return WebForm;
    }
}
