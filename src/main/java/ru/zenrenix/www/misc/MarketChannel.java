package ru.zenrenix.www.misc;

/**
 * The channel an aggregator order came from.
 */
public enum MarketChannel {
    None(0),
    mc1331(1);

    private final int number;

    MarketChannel(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
