package ru.zenrenix.www.Storage.RefusalReasons;

import java.io.Serializable;

/**
 * A reason the driver may give for refusing an order.
 */
public class RefusalReason implements Serializable {
    public int id;
    public String name = "";

    public RefusalReason(int id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
