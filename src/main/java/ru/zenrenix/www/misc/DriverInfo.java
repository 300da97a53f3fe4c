package ru.zenrenix.www.misc;

/**
 * The driver and the car on the current shift, as the server describes them: printed on checks
 * and shown in the taximeter. The driver's meeting logo is shared by the whole app.
 */
public class DriverInfo {
    public static ImageObj meetingLogo = null;
    public static int priority = 0;

    public String drvName = "";
    public String drvCarMark = "";
    public String drvCarModel = "";
    public String drvCarColor = "";
    public String drvCarGosnumber = "";
    public int drvGroupId = 0;
    public String drvGroupName = "";
    public String drvCrewCode = "";
    public String phone = "";

    public static void clear() {
        meetingLogo = null;
        priority = 0;
    }
}
