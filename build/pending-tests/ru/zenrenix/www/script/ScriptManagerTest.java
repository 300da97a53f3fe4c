/*
 * Builds a tariff program byte by byte, wraps it in a loadable image and runs it through
 * ScriptManager against an in-memory host. Each test calls load, which emits two procedures into
 * code, patches their forward jump operands, and packs the bytes with a string table and an export
 * table through image before handing them to loadScript. The host keeps floats under
 * "object.property" keys, so the tests set inputs and read results straight from its map. JUnit
 * makes a fresh instance for each test, so code starts empty every time.
 */
package ru.zenrenix.www.script;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.zenrenix.www.interfaces.IExtReadWriterVM;

/**
 * A small compiled tariff image run through ScriptManager as the taximeter does: load the image,
 * run a named procedure, read and write the host's values.
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptManagerTest {

    private static final byte STOP = 0, ADDF = 5, DIV = 10, GOTO = 13, GOTOZ = 14, PUSH = 19,
            GTF = 32, RET = 47, RDF = 52, WRF = 55;

    /** The host side: values by "object.property". */
    private static class Host implements IExtReadWriterVM {
        /**
         * Keys are obj + "." + prm; a key never written reads as 0, which is why Sum starts at 0
         * in the first test.
         */
        final Map<String, Float> values = new HashMap<>();

        public int onReadI(String obj, String prm) { return 0; }
        public float onReadF(String obj, String prm) { return values.getOrDefault(obj + "." + prm, 0f); }
        public String onReadS(String obj, String prm) { return ""; }
        public void onWriteI(String obj, String prm, int value) { }
        public void onWriteF(String obj, String prm, float value) { values.put(obj + "." + prm, value); }
        public void onWriteS(String obj, String prm, String value) { }
    }

    /**
     * Indexes into this list are the operands of reads and writes: 1 is Taximeter, 2 is Sum and 3
     * is TripDistance.
     */
    private final List<String> strings = new ArrayList<>(List.of("", "Taximeter", "Sum", "TripDistance"));
    private final ByteArrayOutputStream code = new ByteArrayOutputStream();

    private void op(byte cmd) { code.write(cmd); }

    /**
     * Emits PUSH followed by the four bytes of the value, low byte first, so 0x01020304 is written
     * as 04 03 02 01.
     */
    private void push(int value) {
        op(PUSH);
        for (int i = 0; i < 4; i++) code.write(value >> (8 * i));
    }

    /**
     * A float travels as its raw IEEE bits, so pushF(1.0f) pushes 0x3F800000.
     */
    private void pushF(float value) { push(Float.floatToIntBits(value)); }

    /** Reads Taximeter.<prm> as a float onto the stack. */
    private void readF(int prm) { push(1); push(prm); op(RDF); }

    private static void int32(ByteArrayOutputStream out, int value) {
        for (int i = 0; i < 4; i++) out.write(value >> (8 * i));
    }

    private static void section(ByteArrayOutputStream out, String name, byte[] payload) {
        out.writeBytes(name.getBytes(StandardCharsets.US_ASCII));
        int32(out, payload.length);
        out.writeBytes(payload);
    }

    /**
     * The image is an int32 of 1, then three sections. Each section is an eight-character ASCII
     * name, an int32 payload length and the payload. Strings are length-prefixed UTF-8, and each
     * export is its address, name length and ASCII name. addrs must be as long as procs.
     */
    private byte[] image(String[] procs, int[] addrs) {
        ByteArrayOutputStream strs = new ByteArrayOutputStream();
        for (String s : strings) {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            int32(strs, b.length);
            strs.writeBytes(b);
        }
        ByteArrayOutputStream exports = new ByteArrayOutputStream();
        for (int i = 0; i < procs.length; i++) {
            int32(exports, addrs[i]);
            int32(exports, procs[i].length());
            exports.writeBytes(procs[i].getBytes(StandardCharsets.US_ASCII));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int32(out, 1);
        section(out, "program ", code.toByteArray());
        section(out, "ustrings", strs.toByteArray());
        section(out, "export  ", exports.toByteArray());
        return out.toByteArray();
    }

    /**
     * StepCalc: Sum := Sum + (TripDistance > 1.0 ? 10.0 : 5.0), patched jump addresses included.
     * BadCalc: Sum := 1 / 0, which stops the VM before the write.
     */
    private ScriptManager load(Host host) {
        op(STOP);                       // the outermost RET returns to address 0
        int stepCalc = code.size();
        push(1); push(2);               // target of WRF: Taximeter.Sum
        readF(2);                       // Sum
        readF(3); pushF(1.0f); op(GTF); // TripDistance > 1.0
        // Points one past the PUSH byte, at the four operand bytes of the placeholder push(0);
        // patch later writes elseLabel there.
        int elseAt = code.size() + 1;
        push(0); op(GOTOZ);
        pushF(10.0f);
        int endAt = code.size() + 1;
        push(0); op(GOTO);
        int elseLabel = code.size();
        pushF(5.0f);
        int endLabel = code.size();
        op(ADDF); op(WRF); op(RET);

        int badCalc = code.size();
        push(1); push(2); push(1); push(0); op(DIV); op(WRF); op(RET);
        op(STOP);

        // The jumps go forward, so their labels are known only after emitting. The bytes are
        // patched in a copy, and code is refilled so image sees the patched program.
        byte[] prog = code.toByteArray();
        patch(prog, elseAt, elseLabel);
        patch(prog, endAt, endLabel);
        code.reset();
        code.writeBytes(prog);

        ScriptManager manager = new ScriptManager();
        manager.setExtReadWriter(host);
        manager.loadScript(image(new String[]{"StepCalc", "BadCalc"}, new int[]{stepCalc, badCalc}), "UTF-8");
        return manager;
    }

    private static void patch(byte[] prog, int at, int value) {
        for (int i = 0; i < 4; i++) prog[at + i] = (byte) (value >> (8 * i));
    }

    @Test
    public void stepCalcAddsTheRateOfTheBranchTaken() {
        Host host = new Host();
        ScriptManager manager = load(host);
        assertEquals(List.of("StepCalc", "BadCalc"), manager.getProcTable());

        host.values.put("Taximeter.TripDistance", 0.5f);
        // TripDistance 0.5 is not above 1.0, so 5 is added to the default 0.
        manager.runVM("StepCalc");
        assertEquals(5.0f, host.values.get("Taximeter.Sum"), 0.001f);

        host.values.put("Taximeter.TripDistance", 2.0f);
        // The expected 25 is 5 + 10 + 10, so the lowercase name is expected to run the procedure
        // as well.
        manager.runVM("stepcalc");
        manager.runVM("StepCalc");
        assertEquals(25.0f, host.values.get("Taximeter.Sum"), 0.001f);
    }

    @Test
    public void divisionByZeroStopsTheProcedureBeforeItWrites() {
        Host host = new Host();
        ScriptManager manager = load(host);
        host.values.put("Taximeter.Sum", 7.0f);

        // Neither the division by zero nor the unknown name may throw, and Sum must keep its 7.
        manager.runVM("BadCalc");
        manager.runVM("NoSuchProc");

        assertEquals(7.0f, host.values.get("Taximeter.Sum"), 0.001f);
    }
}
