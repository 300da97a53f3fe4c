package ru.zenrenix.www.Storage.Tariff;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What Tariffs.dat holds: the tariff list version and the tariffs.
 */
public class PreservingClassTariffs implements Serializable {
    private static final long serialVersionUID = 1L;

    public int version;
    public ArrayList<Tariff> tariffsList;

    public PreservingClassTariffs(int version, ArrayList<Tariff> tariffsList) {
        this.version = version;
        this.tariffsList = tariffsList;
    }
}
