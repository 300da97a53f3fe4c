package ru.zenrenix.www.misc;

import java.io.Serializable;

import ru.zenrenix.www.core.data.database.converter.crew.DBCrewState;

/**
 * One crew state the server knows (free, on order, on break...): its id, name, the system state it
 * stands for, and whether the driver may choose it.
 */
public class CrewState implements Serializable {
    public int id;
    public String name;
    public DBCrewState systemState;
    public boolean canSet;

    public CrewState(int id, String name, DBCrewState systemState, boolean canSet) {
        this.id = id;
        this.name = name;
        this.systemState = systemState;
        this.canSet = canSet;
    }

    public boolean isFree() {
        return systemState == DBCrewState.FREE;
    }

    public boolean isOnBreak() {
        return systemState == DBCrewState.ON_BREAK;
    }

    public boolean isOnOrder() {
        return systemState == DBCrewState.ON_ORDER;
    }
}
