package ru.zenrenix.www.Storage.Tariff;

import java.io.Serializable;

/**
 * A tariff from the server: its compiled script image (exec) runs in the taximeter's script VM.
 */
public class Tariff implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String name = "";
    public int version;
    public byte[] exec;
}
