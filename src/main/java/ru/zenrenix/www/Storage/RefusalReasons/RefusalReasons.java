package ru.zenrenix.www.Storage.RefusalReasons;

import java.util.ArrayList;

/**
 * The refusal reasons with the version the server gave them.
 */
public class RefusalReasons extends ArrayList<RefusalReason> {
    private int version = 0;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
