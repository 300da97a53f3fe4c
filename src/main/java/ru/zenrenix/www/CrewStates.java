/*
 * Keeps the crew states received from the server and the id of the current one in static fields
 * guarded by the class lock. Replacing the list, setting the current id or installing a listener
 * each pushes the current state, looked up by id and null when unknown, to the single registered
 * listener.
 */
package ru.zenrenix.www;

import java.util.ArrayList;

import ru.zenrenix.www.misc.CrewState;

/**
 * The crew states known from the server and the crew's current one; a listener hears of each
 * change of the current state.
 */
public final class CrewStates {

    public interface UpdateCrewStateListener {
        void update(CrewState state);
    }

    private static final ArrayList<CrewState> crewStates = new ArrayList<>();
    /**
     * -1 means no current state, so getCurrentCrewState() returns null until an id is set that
     * matches a state in the list.
     */
    private static int currentStateId = -1;
    private static UpdateCrewStateListener updateCrewStateListener;

    private CrewStates() {
    }

    public static synchronized void setCrewStates(ArrayList<CrewState> list) {
        crewStates.clear();
        if (list != null) {
            crewStates.addAll(list);
        }
        notifyListener();
    }

    public static synchronized CrewState getCrewState(int id) {
        for (CrewState state : crewStates) {
            if (state.id == id) {
                return state;
            }
        }
        return null;
    }

    /**
     * Returns a new list holding only the states with canSet, in the order the server sent them,
     * so callers may change it freely.
     */
    public static synchronized ArrayList<CrewState> getAvailableCrewStates() {
        ArrayList<CrewState> list = new ArrayList<>();
        for (CrewState state : crewStates) {
            if (state.canSet) {
                list.add(state);
            }
        }
        return list;
    }

    public static synchronized CrewState getCurrentCrewState() {
        return getCrewState(currentStateId);
    }

    /**
     * Only the id write holds the class lock; the listener is called after the lock is released.
     */
    public static void setCurrentCrewState(int id) {
        synchronized (CrewStates.class) {
            currentStateId = id;
        }
        notifyListener();
    }

    public static void setUpdateCrewStateListener(UpdateCrewStateListener listener) {
        updateCrewStateListener = listener;
        notifyListener();
    }

    private static void notifyListener() {
        // Copying the field into a local keeps a listener swapped on another thread from turning
        // null between the check and the call.
        UpdateCrewStateListener listener = updateCrewStateListener;
        if (listener != null) {
            listener.update(getCurrentCrewState());
        }
    }
}
