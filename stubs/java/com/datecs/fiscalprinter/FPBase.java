// Stand-in for the Datecs fiscal printer SDK (com.datecs.fiscalprinter), not served by a registry: it writes each command to the printer's stream as its own frame (command byte, data text, '\n') and reads a reply (six status bytes, text, '\n').
package com.datecs.fiscalprinter;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public abstract class FPBase {

    private static final String TAG = "FPBase";

    private final InputStream in;
    private final OutputStream out;
    private final Charset charset;
    private boolean chkInputParams;
    private boolean autoCutInputParams;
    private int languageIndex;

    /** The status bytes of the last reply. */
    protected byte[] mSB = new byte[6];

    public FPBase(InputStream in, OutputStream out, int encoding) {
        this.in = in;
        this.out = out;
        this.charset = Charset.forName("windows-" + encoding);
    }

    protected abstract void INIT(boolean chkInputParams, boolean autoCutInputParams) throws IOException, IllegalArgumentException;

    /** Runs after each reply, over mSB. */
    protected abstract void CHECK_STATUS() throws FiscalPrinterException;

    public String customCommand(int command, String data) throws IOException {
        Log.i(TAG, String.format("%02x %s", command, data));
        out.write(command);
        out.write(data.getBytes(charset));
        out.write('\n');
        out.flush();

        for (int i = 0; i < mSB.length; i++)
            mSB[i] = (byte) next();
        final ByteArrayOutputStream reply = new ByteArrayOutputStream();
        for (int b = next(); b != '\n'; b = next())
            reply.write(b);
        CHECK_STATUS();
        return new String(reply.toByteArray(), charset);
    }

    private int next() throws IOException {
        final int b = in.read();
        if (b < 0)
            throw new IOException("The printer closed the stream");
        return b;
    }

    public void close() {
        try {
            in.close();
            out.close();
        } catch (IOException e) {
            Log.e(TAG, "close", e);
        }
    }

    public void setChkInputParams(boolean chkInputParams) {
        this.chkInputParams = chkInputParams;
    }

    public boolean getChkInputParams() {
        return chkInputParams;
    }

    public void setAutoCutInputParams(boolean autoCutInputParams) {
        this.autoCutInputParams = autoCutInputParams;
    }

    public void setLanguageIndex(int languageIndex) {
        this.languageIndex = languageIndex;
    }

    /** The text cut at each of the separators. */
    protected String[] split(String text, String[] separators) {
        final List<String> quoted = new ArrayList<>();
        for (String s : separators)
            quoted.add(Pattern.quote(s));
        return text.split(String.join("|", quoted));
    }

    protected int toInt(String text) {
        return Integer.parseInt(text.trim());
    }
}
