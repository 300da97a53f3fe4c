package ru.zenrenix.www.misc;

/**
 * When the client's name may be shown for one client group.
 */
public class ClientGroupsAccess {
    public int clientGroupId;
    public Enums.CommonAccessEnum access;

    public ClientGroupsAccess(int clientGroupId, Enums.CommonAccessEnum access) {
        this.clientGroupId = clientGroupId;
        this.access = access;
    }
}
