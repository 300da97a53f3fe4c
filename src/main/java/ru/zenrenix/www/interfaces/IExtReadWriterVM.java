package ru.zenrenix.www.interfaces;

/**
 * Host side of the tariff script VM: CMD_RDx reads a value of an object's property, CMD_WRx writes one.
 */
public interface IExtReadWriterVM {
    int onReadI(String obj, String prm);

    float onReadF(String obj, String prm);

    String onReadS(String obj, String prm);

    void onWriteI(String obj, String prm, int value);

    void onWriteF(String obj, String prm, float value);

    void onWriteS(String obj, String prm, String value);
}
