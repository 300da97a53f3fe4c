// Stand-in for the Datecs fiscal printer SDK (com.datecs.fiscalprinter), not served by a registry: the named fields of a reply.
package com.datecs.fiscalprinter;

import java.util.HashMap;
import java.util.Map;

public class FiscalResponse {

    private final Map<String, String> fields;

    public FiscalResponse(int size) {
        fields = new HashMap<>(size);
    }

    public void put(String name, String value) {
        fields.put(name, value);
    }

    public String get(String name) {
        return fields.get(name);
    }
}
