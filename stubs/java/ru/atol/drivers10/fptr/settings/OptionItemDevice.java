/*
 * Stand-in for the device (Bluetooth address) setting of the ATOL driver (ATOL Driver 10,
 * ru.atol.drivers10.fptr.settings), which is not served by any registry.
 */
package ru.atol.drivers10.fptr.settings;

public class OptionItemDevice extends OptionItem {

    private String deviceAddr = "";

    public OptionItemDevice(String name, String title, String description) {
        super(name, title, description);
    }

    @Override
    public itemType getType() {
        return itemType.itDevice;
    }

    public void setDeviceAddr(String deviceAddr) {
        this.deviceAddr = deviceAddr;
    }

    public String getDeviceAddr() {
        return deviceAddr;
    }

    @Override
    public String getValueAsString() {
        return deviceAddr;
    }
}
