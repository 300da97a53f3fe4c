/*
 * Holds the tariff shifts and their version in static state and persists them to the private file
 * tariffShifts.dat, with the version kept in Preferences. loadShiftAndRun feeds a shift's exec
 * bytes to a new ScriptManager, attaches TariffShiftExtReadWriter and starts SelectTariff. That
 * reader takes order values from orderForSelectTariff when it is set.
 */
package ru.zenrenix.www;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import ru.zenrenix.www.misc.TMDriverClasses;
import ru.zenrenix.www.script.ScriptManager;
import ru.zenrenix.www.utils.Logger;

public class TariffShifts {
    /**
     * When null, the script reads the current taximeter order; callers set it to choose a tariff
     * for another order.
     */
    public static OrderListItem orderForSelectTariff;
    private static ArrayList<TMDriverClasses.TariffShift> shiftsList = new ArrayList<TMDriverClasses.TariffShift>();
    private static int version;
    public static int getVersion(){
        return version;
    }


    /**
     * Copies the elements into the existing list, so later changes to newList do not reach it, and
     * then saves.
     */
    public static void setShifts(ArrayList<TMDriverClasses.TariffShift> newList, int ver){
        shiftsList.clear();
        for (TMDriverClasses.TariffShift el: newList){
            shiftsList.add(el);
        }
        version = ver;
        TariffShifts.save();
    }
    /**
     * Clears memory only. The saved file and the stored version are left as they are.
     */
    public static void clearShifts(){
        version = -1;
        shiftsList.clear();
    }
    private static void save(){
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(Core.getApplication().openFileOutput("tariffShifts.dat", Context.MODE_PRIVATE));
            try {
                TMDriverClasses.PreservingClassTariffShifts shifts = new TMDriverClasses.PreservingClassTariffShifts(shiftsList);
                oos.writeObject(shifts);
                oos.flush();
                // The version is stored only after the object has been written and flushed, so a
                // failed write keeps the old stored version.
                Preferences.setValue("versionShiftsList", version);
            } finally {
                oos.close();
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }
    public static void load(){
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(Core.getApplication().openFileInput("tariffShifts.dat"));
            try {
                TMDriverClasses.PreservingClassTariffShifts shifts = (TMDriverClasses.PreservingClassTariffShifts) ois.readObject();
                // A missing preference gives version 0. The list is replaced by the deserialized
                // one rather than copied into.
                version = Preferences.getInt("versionShiftsList", 0);
                shiftsList = shifts.list;
            } finally {
                ois.close();
            }
        } catch (FileNotFoundException e) {
            // Expected before the first save; the in-memory list is left unchanged.
            Logger.warning("Not found storage: tariffShifts.dat");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    public static void loadShiftAndRun(int shiftId) {
        if (shiftsList == null)
            return;
        TMDriverClasses.TariffShift shift = null;
        // The first shift with a matching id is used. An unknown id does nothing and shows no
        // message.
        for (int i = 0; i < shiftsList.size(); i++){
            if (shiftsList.get(i).id == shiftId){
                shift = shiftsList.get(i);
                break;
            }
        }
        if (shift != null){
            if (shift.exec != null && shift.exec.length != 0){
                // Each run uses a new ScriptManager, cleared before the script is loaded.
                ScriptManager sm = new ScriptManager();
                sm.clearInfo(true);
                sm.loadScript(shift.exec, ServerSettings.getScriptCharsetName());
                sm.setExtReadWriter(new TariffShiftExtReadWriter());
                sm.runVM("SelectTariff");
            } else {
                Core.showToast(R.string.warn_not_exec_smen_tariff);
            }
        }
    }
}
