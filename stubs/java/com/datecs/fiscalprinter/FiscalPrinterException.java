// Stand-in for the Datecs fiscal printer SDK (com.datecs.fiscalprinter), not served by a registry: a printer error with the status bytes of the reply.
package com.datecs.fiscalprinter;

import java.io.IOException;

public class FiscalPrinterException extends IOException {

    private final byte[] statusBytes;

    public FiscalPrinterException(String message, byte[] statusBytes) {
        super(message);
        this.statusBytes = statusBytes.clone();
    }

    public byte[] getStatusBytes() {
        return statusBytes;
    }
}
