/*
 * Keeps one process-wide set of refusal reasons with a version number, read from a serialized file
 * when the manager is first built and written back each time the set is replaced. getInstance
 * builds the manager lazily, and its constructor calls load. setRefusalReasons calls save. On disk
 * the list and version travel together in a private serializable holder, copied in on save and
 * back out on load.
 */
package ru.zenrenix.www.Storage.RefusalReasons;

import java.io.Serializable;
import java.util.ArrayList;

import ru.zenrenix.www.utils.Utils;

public class RefusalReasonManager {

    private static final String FILE_NAME_REFUSAL_REASONS = "RefusalReasons.dat";
    /**
     * Marked volatile so the double-checked lock in getInstance hands other threads a fully
     * constructed manager.
     */
    private static volatile RefusalReasonManager instance;
    /**
     * Starts empty, so a missing or unreadable file leaves an empty set in place.
     */
    private RefusalReasons refusalReasons = new RefusalReasons();

    private RefusalReasonManager() {
        load();
    }

    public static RefusalReasonManager getInstance() {
        // The instance is checked again under the lock, so only one is ever built.
        if (instance == null) {
            synchronized (RefusalReasonManager.class) {
                if (instance == null) {
                    instance = new RefusalReasonManager();
                }
            }
        }
        return instance;
    }

    public int getVersion() {
        // Gives 0 when a null set was passed to setRefusalReasons.
        return refusalReasons != null ? refusalReasons.getVersion() : 0;
    }

    /**
     * Passing null stores null, but save writes nothing for null, so the previous file stays on
     * disk.
     */
    public void setRefusalReasons(RefusalReasons refusalReasons) {
        this.refusalReasons = refusalReasons;
        save();
    }

    public RefusalReasons getRefusalReasons() {
        if (this.refusalReasons == null) {
            this.refusalReasons = new RefusalReasons();
        }
        return this.refusalReasons;
    }



    public boolean isNeedShowReasonsDialog() {
        // True only when at least one reason is held; a null set counts as none.
        return (this.refusalReasons != null && this.refusalReasons.size() > 0);
    }

    private void load() {
        try {
            // A file holding another type makes this cast throw, and the catch below keeps the
            // empty default.
            RefusalReasonStructure r = (RefusalReasonStructure) Utils.loadFileBySerializable(FILE_NAME_REFUSAL_REASONS);
            if (r != null) {
                this.refusalReasons = new RefusalReasons();
                this.refusalReasons.addAll(r.list);
                this.refusalReasons.setVersion(r.refusalReasonVersion);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void save() {
        if (this.refusalReasons != null) {
            RefusalReasonStructure reasonStructure = new RefusalReasonStructure();
            // The holder's field is an ArrayList, so the reasons are copied into a new one.
            reasonStructure.list = new ArrayList<>(this.refusalReasons);
            reasonStructure.refusalReasonVersion = this.refusalReasons.getVersion();
            Utils.saveFileBySerializable(FILE_NAME_REFUSAL_REASONS, reasonStructure);
        }
    }


    /**
     * The stored form bundles the list and its version so both are restored together.
     */
    private static class RefusalReasonStructure implements Serializable {
        ArrayList<RefusalReason> list;
        int refusalReasonVersion;

    }
}
