/*
 * Converts between tariff parameter types and their stored numbers or names.
 */
package ru.zenrenix.www.Storage.Market;

/**
 * The type of a market tariff parameter, by number (stored) and by name (the server's XML).
 */
public enum MarketTariffParamType {
    String(0),
    Integer(1),
    Float(2),
    Boolean(3),
    Currency(4),
    ZonesPathsGroup(5);

    private final int number;

    MarketTariffParamType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Looks a type up by its stored number; an unknown number falls back to String, so 7 reads as
     * a text parameter.
     */
    public static MarketTariffParamType value(int number) {
        for (MarketTariffParamType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return String;
    }

    /**
     * The parameter is written as java.lang.String because the constant String hides that class
     * here. Names match without regard to case, so "float" gives Float, and any other name, null
     * included, falls back to String.
     */
    public static MarketTariffParamType value(java.lang.String name) {
        for (MarketTariffParamType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return String;
    }
}
