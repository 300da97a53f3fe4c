/*
 * Keeps attribute definitions as a list with a version number, offers lookup by id, and orders
 * entries so those with a short name come after those without.
 */
package ru.zenrenix.www.Storage.Attributes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class Attributes extends ArrayList<Attribute> implements Serializable {
    private int version = 0;

    public Attributes() {
    }

    public Attributes(int capacity) {
        super(capacity);
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Linear scan returning the first match, or null.
     */
    Attribute getById(int id) {
        for (int i = 0; i < size(); i++) {
            if (get(i).id == id) return get(i);
        }

        return null;
    }

    /**
     * Collections.sort is stable, so within each of the two groups the original order is kept.
     */
    void sort() {
        Collections.sort(this, new Comparator<ru.zenrenix.www.Storage.Attributes.Attribute>() {
            @Override
            public int compare(Attribute lhs, Attribute rhs) {
                if (lhs.isExistShortName() && !rhs.isExistShortName()) return 1;
                if (lhs.isExistShortName() == rhs.isExistShortName()) return 0;
                return -1;
            }
        });
    }
}
