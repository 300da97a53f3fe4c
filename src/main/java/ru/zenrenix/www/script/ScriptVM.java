/*
 * Interprets a byte-coded program on an int stack: run finds a procedure's entry address in
 * procTable, then processCmd decodes one opcode per step until CMD_STOP or any error sets the stop
 * flag. Floats travel on the stack as their IEEE bit patterns and strings as indices into the
 * strings list, to which every string-producing command appends a new entry. Named external values
 * go through IExtReadWriterVM, and list and parameter commands go through VMListRepository.
 * Callers set the program, stack, strings and procedure table and call reset before run, because
 * run never resets pc, sp, bp or the stop flag.
 */
package ru.zenrenix.www.script;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.R;
import ru.zenrenix.www.interfaces.IExtReadWriterVM;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

class ScriptVM {
    /**
     * Bytecode executed by processCmd: a one-byte opcode per instruction, followed by a four-byte
     * little-endian operand only for ENTER, LEAVE and PUSH.
     */
    private byte[] progrm;
    private ArrayList<String> strings;  // список литеральных констант
    /**
     * Operand stack and frame storage; it is replaced by a larger copy when pushStack or incStack
     * run past its end, so code must not hold on to the old array.
     */
    private int[] stack;
    /**
     * Entry points searched by name in run; the first case-insensitive match wins.
     */
    private ArrayList<Proc> procTable;
    private IExtReadWriterVM extReadWriter;
    private VMListRepository listRep;

    /**
     * Set by CMD_STOP and by error(); run's loop ends once the current command finishes.
     */
    private boolean stop;
    private int pc;
    /**
     * Index of the top stack slot; -1 means empty, which is the value reset sets.
     */
    private int sp;
    /**
     * Frame base used by LSAVE and LLOAD, set by MOV_BP_SP and restored by POP_BP.
     */
    private int bp;
    /**
     * Upper bound on stack growth; pushStack and incStack report overflow instead of allocating
     * beyond it.
     */
    private final int MAX_STACK_SIZE = 65536;
    /**
     * Growth granularity: a new size is rounded up to the next multiple, e.g. sp 1024 on a
     * 1024-slot stack gives (1024/1024+1)*1024 = 2048 slots.
     */
    private final int STACK_STEP = 1024;

    /**
     * Opcode values as read from progrm; all commands except ENTER, LEAVE and PUSH take their
     * operands from the stack, and most advance pc by one themselves.
     */
    private static final byte CMD_STOP         = 0;
    private static final byte CMD_PUSH_BP      = 1;
    private static final byte CMD_POP_BP       = 2;
    private static final byte CMD_MOV_BP_SP    = 3;
    private static final byte CMD_ADD          = 4;
    private static final byte CMD_ADDF         = 5;
    private static final byte CMD_SUB          = 6;
    private static final byte CMD_SUBF         = 7;
    private static final byte CMD_MUL          = 8;
    private static final byte CMD_MULF         = 9;
    private static final byte CMD_DIV          = 10;
    private static final byte CMD_DIVF         = 11;
    private static final byte CMD_MOD          = 12;
    private static final byte CMD_GOTO         = 13;
    private static final byte CMD_GOTOZ        = 14;
    private static final byte CMD_ENTER        = 15;
    private static final byte CMD_LEAVE        = 16;
    private static final byte CMD_LSAVE        = 17;
    private static final byte CMD_LLOAD        = 18;
    private static final byte CMD_PUSH         = 19;
    private static final byte CMD_INT2FLOAT    = 20;
    private static final byte CMD_GSAVE        = 21;
    private static final byte CMD_GLOAD        = 22;
    private static final byte CMD_EQ           = 23;
    private static final byte CMD_NE           = 24;
    private static final byte CMD_LE           = 25;
    private static final byte CMD_LEF          = 26;
    private static final byte CMD_LT           = 27;
    private static final byte CMD_LTF          = 28;
    private static final byte CMD_GE           = 29;
    private static final byte CMD_GEF          = 30;
    private static final byte CMD_GT           = 31;
    private static final byte CMD_GTF          = 32;
    private static final byte CMD_AND          = 33;
    private static final byte CMD_OR           = 34;
    private static final byte CMD_BNOT         = 35;
    private static final byte CMD_NOT          = 36;
    private static final byte CMD_NEG          = 37;
    private static final byte CMD_NEGF         = 38;
    private static final byte CMD_ADDS         = 39;
    private static final byte CMD_EQS          = 40;
    private static final byte CMD_NES          = 41;
    private static final byte CMD_LES          = 42;
    private static final byte CMD_LTS          = 43;
    private static final byte CMD_GES          = 44;
    private static final byte CMD_GTS          = 45;
    private static final byte CMD_CALL         = 46;
    private static final byte CMD_RET          = 47;
    private static final byte CMD_INT2STR      = 48;
    private static final byte CMD_FLOAT2STR    = 49;
    private static final byte CMD_TRUNC        = 50;
    private static final byte CMD_RDI          = 51;
    private static final byte CMD_RDF          = 52;
    private static final byte CMD_RDS          = 53;
    private static final byte CMD_WRI          = 54;
    private static final byte CMD_WRF          = 55;
    private static final byte CMD_WRS          = 56;
    private static final byte CMD_DUP          = 57;
    private static final byte CMD_STRLEN       = 58;
    private static final byte CMD_EXTR_TIME    = 59;
    private static final byte CMD_EXTR_DATE    = 60;
    private static final byte CMD_STRCOPY      = 61;
    private static final byte CMD_ORD          = 62;
    private static final byte CMD_CHR          = 63;
    private static final byte CMD_CNVRT_CHR_TO_ENC  = 64;
    private static final byte CMD_BLD_DATE     = 65;
    private static final byte CMD_SEGMENT_LENGTH  = 66;
    private static final byte CMD_ADD_LST  = 67;
    private static final byte CMD_ADD_LST_ITM  = 68;
    private static final byte CMD_DEL_LST_ITM  = 69;
    private static final byte CMD_GET_LST_ITM_CNT  = 70;
    private static final byte CMD_SET_LST_ITM_CNT  = 71;
    private static final byte CMD_SET_LST_ITM_STR  = 72;
    private static final byte CMD_SET_LST_ITM_INT  = 73;
    private static final byte CMD_SET_LST_ITM_FLT  = 74;
    private static final byte CMD_SET_LST_ITM_BOOL  = 75;
    private static final byte CMD_GET_LST_ITM_STR  = 76;
    private static final byte CMD_GET_LST_ITM_INT  = 77;
    private static final byte CMD_GET_LST_ITM_FLT  = 78;
    private static final byte CMD_GET_LST_ITM_BOOL  = 79;
    private static final byte CMD_GET_STR  = 80;
    private static final byte CMD_GET_INT  = 81;
    private static final byte CMD_GET_FLT  = 82;
    private static final byte CMD_GET_BOOL  = 83;
    private static final byte CMD_INIT_PARAMS = 84;
    private static final byte CMD_SORT_LIST = 85;

    /**
     * A list repository exists from construction, so list commands work even if setListRepository
     * is never called.
     */
    ScriptVM(){
        listRep = new VMListRepository();
    }

    void setProgrm(byte[] _progrm) {
        // Keeps the caller's array by reference; the VM only reads it.
        progrm = _progrm;
    }

    void setStack(int[] _stack) {
        // Copies the initial image, so the caller's array is not changed by execution or by
        // growth.
        stack = new int[_stack.length];
        System.arraycopy(_stack, 0, stack, 0, _stack.length);
    }

    void setStrings(ArrayList<String> _strings) {
        // Copied because execution appends to this list; the caller's list stays as it was.
        strings = new ArrayList<>(_strings);
    }

    void setProcTable(ArrayList<Proc> _procTable) {
        // Kept by reference; run reads name and addr from each entry.
        procTable = _procTable;
    }

    /** Connects the VM to the app's external read/write handlers. */
    void SetExtReadWriter (IExtReadWriterVM _extReadWriter) {
        // Must be set before any RD* or WR* command runs, since those call it without a null
        // check.
        extReadWriter = _extReadWriter;
    }

    void setListRepository (VMListRepository _listRepository){
        // Replaces the repository, so lists created earlier in this VM are no longer reachable
        // through it.
        listRep = _listRepository;
    }

    void reset() {
        // Puts the VM back to an empty stack at address 0; the stack contents and strings list are
        // left as they are.
        stop  = false;
        pc    = 0;
        sp    = -1;
        bp    = 0;
    }

    void initVMList () {
        // Drops every list held so far by starting from a fresh repository.
        listRep = new VMListRepository();
    }

    /**
     * Synchronized so only one thread drives pc and sp at a time; returns false only when no
     * procedure matches, and true once the loop stops, whether by CMD_STOP or by an error.
     */
    public synchronized boolean run(String procName) {
        for (int i = 0; i < procTable.size(); i++) {
            if (procTable.get(i).name.equalsIgnoreCase(procName)) {
                // A 0 is pushed before jumping to the entry; a RET that pops this value sets pc to
                // 0.
                pushStack(0);
                pc = procTable.get(i).addr;
                // If stop is already true from an earlier run without reset, no command executes
                // here.
                while (!stop) {
                    processCmd();
                }
                return true;
            }
        }
        return false;
    }

    private void error(String msg) {
        // Only flags the stop; the command that hit the error still finishes its remaining steps,
        // with failed pops yielding 0.
        stop = true;
        Core.showToast(msg);
        Logger.error(msg);
    }

    /**
     * Assembles the operand at pc low byte first, advancing pc by four; e.g. bytes 0x10 0x27 0x00
     * 0x00 give 10000. When the check fails it returns 0 and stops the VM without moving pc.
     */
    private int readIntParam() {
        int rv;
        if(pc >= 0 && pc < progrm.length && pc + 4 < progrm.length) {
            rv = progrm[pc++] & 0xff;
            rv |= (progrm[pc++] & 0xff) << 8;
            rv |= (progrm[pc++] & 0xff) << 16;
            rv |= (progrm[pc++] & 0xff) << 24;
        } else {
            rv = 0;
            error(Core.getString(R.string.err_moving_beyond_exec));
        }
        return rv;
    }

    /**
     * Reserves vertBias slots above sp for locals and zeroes each new one, growing the array in
     * STACK_STEP steps when sp passes its end.
     */
    private void incStack(int vertBias) {
        sp += vertBias;
        if (sp < stack.length) {
            for (int i = sp - vertBias + 1; i <= sp; i++) {
                stack[i] = 0;
            }
        } else {
            int newSize = (sp / STACK_STEP + 1) * STACK_STEP;
            if (newSize > MAX_STACK_SIZE) {
                error(Core.getString(R.string.err_stack_overflow));
            } else {
                int[] newStack = new int[newSize];
                System.arraycopy(stack, 0, newStack, 0, stack.length);
                stack = newStack;
                for (int i = sp - vertBias + 1; i <= sp; i++) {
                    stack[i] = 0;
                }
            }
        }
    }

    private void decStack(int vertBias) {
        // Lowering sp below -1 means more was released than reserved; the VM stops but sp keeps
        // the lowered value.
        sp -= vertBias;
        if (sp < -1){
            error(Core.getString(R.string.err_stack_devastation));
        }
    }

    /**
     * Absolute addressing with bounds checking; an out-of-range index stops the VM and writes
     * nothing.
     */
    private void writeInStack(int index, int val) {
        if (index < 0 || index >= stack.length) {
            error(Core.getString(R.string.err_stack_not_include_adress));
        } else {
            stack[index] = val;
        }
    }

    /**
     * Out-of-range reads stop the VM and yield 0.
     */
    private int readInStack (int index) {
        if (index < 0 || index >= stack.length) {
            error(Core.getString(R.string.err_stack_not_include_adress));
            return 0;
        } else {
            return stack[index];
        }
    }

    /**
     * The new entry's index is the handle pushed on the stack; entries are never removed, so the
     * list grows with each string result.
     */
    private int addString(String val) {
        strings.add(val);
        return strings.size() - 1;
    }

    /**
     * Index 0 always means the empty string, and a null entry also reads as empty; a negative or
     * too-large index stops the VM and returns empty.
     */
    private String getString(int index) {
        String rv = "";
        if (index == 0) {
            rv = "";
        } else if (index > 0 && index < strings.size()) {
            if (strings.get(index) != null) {
                rv = strings.get(index);
            }
        } else {
            error(Core.getString(R.string.err_line_not_find));
        }
        return rv;
    }

    /** Returns whether this program uses the taximeter logging extension */
    public boolean isUseTaximeterLog () {
        // Matches whole entries only, so a string that merely contains "Log" does not count;
        // strings appended during a run are included too.
        return (strings == null)? false : (strings.contains("Log") || strings.contains("LogT"));
    }

    private void processCmd() {

        // Guards the opcode fetch; once pc leaves the program the VM stops before reading.
        if(pc < 0 || pc >= progrm.length){
            error(Core.getString(R.string.err_moving_beyond_exec));
            return;
        }

        // Binary commands pop the right operand first, because it was pushed last.
        float fRight, fLeft;
        int iRight, iLeft;
        switch(progrm[pc]) {

        case CMD_STOP:
            stop = true;
            break;

        case CMD_PUSH_BP:
            pushStack(bp);
            pc++;
            break;

        case CMD_POP_BP:
            bp = popStack();
            pc++;
            break;

        case CMD_MOV_BP_SP:
            // Makes the current top slot the frame base; together with PUSH_BP and POP_BP this
            // brackets a procedure frame.
            bp = sp;
            pc++;
            break;

        case CMD_ADD:
            iRight = popStack();
            iLeft  = popStack();
            pushStack(iLeft + iRight);
            pc++;
            break;

        case CMD_ADDF:
            // The popped ints are raw float bits, converted back before the arithmetic and
            // re-encoded afterwards.
            fRight = Float.intBitsToFloat(popStack());
            fLeft  = Float.intBitsToFloat(popStack());
            pushStack(Float.floatToIntBits(fLeft + fRight));
            pc++;
            break;

        case CMD_SUB:
            iRight = popStack();
            iLeft  = popStack();
            pushStack(iLeft - iRight);
            pc++;
            break;

        case CMD_SUBF:
            fRight = Float.intBitsToFloat(popStack());
            fLeft  = Float.intBitsToFloat(popStack());
            pushStack(Float.floatToIntBits(fLeft - fRight));
            pc++;
            break;

        case CMD_MUL:
            iRight = popStack();
            iLeft  = popStack();
            pushStack(iLeft * iRight);
            pc++;
            break;

        case CMD_MULF:
            fRight = Float.intBitsToFloat(popStack());
            fLeft  = Float.intBitsToFloat(popStack());
            // floatToInt turns a zero product into bits 0, so a negative-zero result is stored the
            // same as positive zero.
            pushStack(floatToInt(fLeft * fRight));
            pc++;
            break;

        case CMD_DIV:
            iRight = popStack();
            iLeft  = popStack();
            // On a zero divisor nothing is pushed, so the stack is two slots lower than usual when
            // the VM stops.
            if(iRight == 0){
                error(Core.getString(R.string.err_zero_division));
            } else {
				// Java integer division truncates toward zero, e.g. -7 / 2 gives -3.
				pushStack(iLeft / iRight);
            }
            pc++;
            break;

        case CMD_DIVF:
            fRight = Float.intBitsToFloat(popStack());
            fLeft  = Float.intBitsToFloat(popStack());
            // Either zero sign counts as zero here, since -0.0f == 0 is true.
            if(fRight == 0){
                error(Core.getString(R.string.err_zero_division));
            } else {
                pushStack(Float.floatToIntBits(fLeft / fRight));
            }
            pc++;
            break;

        case CMD_MOD:
            iRight = popStack();
            iLeft  = popStack();
            if(iRight == 0){
                error(Core.getString(R.string.err_zero_division));
            } else {
                // The remainder takes the sign of the dividend, e.g. -7 % 2 gives -1.
                pushStack(iLeft % iRight);
            }
            pc++;
            break;

        case CMD_GOTO:
            // The jump target is a stack value, not an inline operand, so code pushes the address
            // first.
            pc = popStack();
            break;

        case CMD_GOTOZ:
            // Pops the target, then the condition; it jumps only when the condition is 0 and
            // otherwise falls through to the next byte.
            iRight = popStack();
            if(popStack() == 0){
                pc = iRight;
            } else {
                pc++;
            }
            break;

        case CMD_ENTER:
            // pc is moved past the opcode first so readIntParam reads the operand; the instruction
            // spans five bytes in all.
            pc++;
            incStack(readIntParam());
            break;

        case CMD_LEAVE:
            pc++;
            decStack(readIntParam());
            break;

        case CMD_LSAVE:
            // Pops the value, then the frame offset; the slot is bp plus the offset, e.g. offset 2
            // with bp 10 writes slot 12.
            iRight = popStack();
            iLeft  = popStack();
            writeInStack(iLeft + bp, iRight);
            pc++;
            break;

        case CMD_LLOAD:
            iRight = popStack();
            pushStack(readInStack(iRight + bp));
            pc++;
            break;

        case CMD_PUSH:
            pc++;
            pushStack(readIntParam());
            break;

        case CMD_INT2FLOAT:
            // The int converts to float implicitly before its bits are taken, e.g. 3 becomes the
            // bits of 3.0f.
            pushStack(Float.floatToIntBits(popStack()));
            pc++;
            break;

        case CMD_GSAVE:
            // Like LSAVE but with an absolute slot index, independent of bp.
            iRight = popStack();
            iLeft  = popStack();
            writeInStack(iLeft, iRight);
            pc++;
            break;

        case CMD_GLOAD:
            iRight = popStack();
            pushStack(readInStack(iRight));
            pc++;
            break;

        case CMD_EQ:
            // Comparisons push 1 for true and 0 for false, the form GOTOZ and BNOT test.
            iRight = popStack();
            if(popStack() == iRight) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_NE:
            iRight = popStack();
            if(popStack() != iRight) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_LE:
            iRight = popStack();
            if(popStack() <= iRight) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_LEF:
            fRight = Float.intBitsToFloat(popStack());
            // IEEE rules apply, so any comparison with NaN pushes 0.
            if(Float.intBitsToFloat(popStack()) <= fRight) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_LT:
            iRight = popStack();
            if(popStack() < iRight) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_LTF:
            fRight = Float.intBitsToFloat(popStack());
            if(Float.intBitsToFloat(popStack()) < fRight) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_GE:
            iRight = popStack();
            if(popStack() >= iRight) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_GEF:
            fRight = Float.intBitsToFloat(popStack());
            if(Float.intBitsToFloat(popStack()) >= fRight) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_GT:
            iRight = popStack();
            if(popStack() > iRight) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_GTF:
            fRight = Float.intBitsToFloat(popStack());
            if(Float.intBitsToFloat(popStack()) > fRight) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_AND:
            // Bitwise on whole ints; on 0/1 flags this equals logical and, and operand order does
            // not matter.
            pushStack(popStack() & popStack());
            pc++;
            break;

        case CMD_OR:
            pushStack(popStack() | popStack());
            pc++;
            break;

        case CMD_BNOT:
            // Logical negation: 0 becomes 1 and any other value becomes 0, unlike NOT, which flips
            // every bit.
            if(popStack() == 0) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_NOT:
            // Bitwise complement, so a true flag 1 becomes -2, not 0.
            pushStack(~popStack());
            pc++;
            break;

        case CMD_NEG:
            // Integer negation wraps, so Integer.MIN_VALUE stays unchanged.
            pushStack(-popStack());
            pc++;
            break;

        case CMD_NEGF:
            pushStack(Float.floatToIntBits(-Float.intBitsToFloat(popStack())));
            pc++;
            break;

        case CMD_ADDS:
            iRight = popStack();
            iLeft = popStack();
            // Concatenates the two strings and pushes the index of a newly appended entry.
            pushStack(addString(getString(iLeft) + getString(iRight)));
            pc++;
            break;

        case CMD_EQS:
            iRight = popStack();
            // Compares contents, not indices, so two separate entries holding equal text are
            // equal.
            if(getString(popStack()).equals(getString(iRight))) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_NES:
            iRight = popStack();
            if(!getString(popStack()).equals(getString(iRight))) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_LES:
            iRight = popStack();
            // compareTo orders by UTF-16 code unit and is case-sensitive, so "B" sorts before "a".
            if(getString(popStack()).compareTo(getString(iRight)) <= 0) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_LTS:
            iRight = popStack();
            if(getString(popStack()).compareTo(getString(iRight)) < 0) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_GES:
            iRight = popStack();
            if(getString(popStack()).compareTo(getString(iRight)) >= 0) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_GTS:
            iRight = popStack();
            if(getString(popStack()).compareTo(getString(iRight)) > 0) {
                pushStack(1);
            } else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_CALL:
            // Pops the target address, pushes the address after this opcode as the return point,
            // then jumps; RET pops that value back into pc.
            iLeft = popStack();
            pushStack(pc + 1);
            pc = iLeft;
            break;

        case CMD_RET:
            pc = popStack();
            break;

        case CMD_INT2STR:
            // Decimal text of the integer, e.g. -42 becomes "-42".
            pushStack(addString(Integer.toString(popStack())));
            pc++;
            break;

        case CMD_FLOAT2STR:
            iRight = popStack();  // Precision
            fLeft = Float.intBitsToFloat(popStack());
            // A precision from 0 to 10 formats with that many decimals, e.g. 3.14159 with 2 gives
            // "3.14"; any other value falls back to Utils.convertFloatToString.
            if (iRight >= 0 && iRight <= 10) {
                // English locale keeps the decimal separator a dot
                pushStack(addString(String.format(Locale.ENGLISH, "%." + iRight + "f", fLeft)));
            }
            else {
                String tmp = Utils.convertFloatToString(fLeft);
                pushStack(addString(tmp));
            }
            pc++;
            break;

        case CMD_TRUNC:
            // The cast truncates toward zero, e.g. -2.7 becomes -2; NaN becomes 0 and out-of-range
            // values clamp to the int limits.
            iLeft = (int) Float.intBitsToFloat(popStack());
            pushStack(iLeft);
            pc++;
            break;

        case CMD_RDI:
            // Pops two string indices and passes both strings to the reader in their push order.
            iRight = popStack();
            iLeft  = popStack();
            pushStack(extReadWriter.onReadI(getString(iLeft), getString(iRight)));
            pc++;
            break;

        case CMD_RDF:
            iRight = popStack();
            iLeft  = popStack();
            // The float from the reader is stored as its bit pattern.
            pushStack(Float.floatToIntBits(extReadWriter.onReadF(getString(iLeft), getString(iRight))));
            pc++;break;

        case CMD_RDS:
            iRight = popStack();
            iLeft  = popStack();
            // The returned text is appended as a new string and its index pushed.
            pushStack(addString(extReadWriter.onReadS(getString(iLeft), getString(iRight))));
            pc++;
            break;

        case CMD_WRI:
            // Push order is module, name, value; only the value is not a string index here.
            int id_value = popStack();
            int id_name  = popStack();
            int id_module = popStack();
            extReadWriter.onWriteI(getString(id_module), getString(id_name), id_value);
            pc++;
            break;

        case CMD_WRF:
            id_value = popStack();
            id_name  = popStack();
            id_module= popStack();
            // The value slot holds float bits, decoded before the call.
            extReadWriter.onWriteF(getString(id_module), getString(id_name), Float.intBitsToFloat(id_value));
            pc++;
            break;

        case CMD_WRS:
            id_value = popStack();
            id_name  = popStack();
            id_module= popStack();
            // All three operands are string indices for this variant.
            extReadWriter.onWriteS(getString(id_module), getString(id_name), getString(id_value));
            pc++;
            break;

        case CMD_DUP:
            // Pop then double push leaves two copies of the top value.
            iLeft = popStack();
            pushStack(iLeft);
            pushStack(iLeft);
            pc++;
            break;

        case CMD_STRLEN:
            iLeft = popStack();
            // Length in UTF-16 code units of the string at the popped index.
            pushStack(getString(iLeft).length());
            pc++;
            break;

        case CMD_EXTR_TIME:
            // Pops three absolute stack addresses for the results, then the timestamp in seconds;
            // values are written there, not pushed.
            int id_sec = popStack();
            int id_min = popStack();
            int id_hour = popStack();
            int val = popStack();
            // Sum of the device's current zone and daylight offsets in milliseconds.
            int tz_delta = Calendar.getInstance().get(Calendar.ZONE_OFFSET) + Calendar.getInstance().get(Calendar.DST_OFFSET);
            Calendar calendar = new GregorianCalendar();
            // The cast to long keeps the multiply from overflowing; subtracting the offset makes
            // the default-zone fields read as UTC when the offset at that instant equals the
            // current one, e.g. val 3600 at +3h gives hour 1.
            calendar.setTimeInMillis(((long)val)*1000 - tz_delta);
            writeInStack(id_hour, calendar.get(Calendar.HOUR_OF_DAY));
            writeInStack(id_min,  calendar.get(Calendar.MINUTE));
            writeInStack(id_sec,  calendar.get(Calendar.SECOND));

            pc++;
            break;

        case CMD_EXTR_DATE:
            // Pops four result addresses, then the timestamp in seconds; the same offset shift as
            // EXTR_TIME applies.
            int id_dayOfWeek = popStack();
            int id_year      = popStack();
            int id_month     = popStack();
            int id_day       = popStack();
            val              = popStack();
            tz_delta = Calendar.getInstance().get(Calendar.ZONE_OFFSET) + Calendar.getInstance().get(Calendar.DST_OFFSET);
            calendar = new GregorianCalendar();
            calendar.setTimeInMillis(((long)val)*1000 - tz_delta);
            writeInStack(id_day  , calendar.get(Calendar.DAY_OF_MONTH));
            // Calendar months run from 0, so 1 is added to give 1 to 12.
            writeInStack(id_month, calendar.get(Calendar.MONTH) + 1);
            writeInStack(id_year , calendar.get(Calendar.YEAR));
            // Calendar's Sunday-first numbering is shifted to Monday = 1 .. Sunday = 7
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)-1;
            writeInStack(id_dayOfWeek, (dayOfWeek != 0) ? dayOfWeek : 7);
            pc++;
            break;

        case CMD_STRCOPY:
            // Pops count, start and source index; the start is 1-based, e.g. "Hello" from 2 for 3
            // gives "ell".
            iLeft = popStack();  // count
            int iMiddle = popStack(); // start
            String str = getString(popStack());
            // An empty source, a start past the end or a non-positive count gives an empty string.
            if ((str.length() == 0) || (iMiddle > str.length()) || (iLeft <= 0)) {
                pushStack(addString(""));
            }
            else {
                // A start below 1 shortens the count by the part that lies before the string, e.g.
                // start 0 count 3 becomes start 1 count 2, giving "He" from "Hello".
                if (iMiddle < 1) {
                    iLeft = Math.max(0, iLeft - 1 + iMiddle);
                    iMiddle = 1;
                }
                // End index is exclusive
                if (iMiddle + iLeft > str.length() + 1) {
                    // Clamps the count to what is left, e.g. "Hello" from 4 for 10 gives count 2,
                    // "lo".
                    iLeft = str.length() - iMiddle + 1;
                }
                pushStack(addString(str.substring(iMiddle - 1, iMiddle + iLeft - 1)));
            }
            pc++;
            break;

        case CMD_ORD:
            iLeft = popStack();
            if (getString(iLeft).length() > 0) {
                try {
                    // The first character is encoded as windows-1251 and its byte masked to
                    // 0..255; an empty string pushes 0.
                    pushStack(0xFF & getString(iLeft).getBytes("windows-1251")[0]);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            else {
                pushStack(0);
            }
            pc++;
            break;

        case CMD_CHR:
            iLeft = popStack();
            // Codes outside 0..255 give an empty string; others decode one windows-1251 byte to a
            // one-character string.
            if (iLeft < 0 || iLeft > 0xFF) {
                pushStack(addString(""));
            }
            else {
                try {
                    byte[] singleByte = new byte[1];
                    singleByte[0] = (byte) iLeft;
                    pushStack(addString(new String(singleByte, 0, 1, "windows-1251")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            pc++;
            break;

        case CMD_CNVRT_CHR_TO_ENC:
            // Six-byte buffer that convertCharToEncoding fills with the encoded first character
            // and zeroes beyond it.
            byte[] fourByte = new byte[6];
            // Output addresses for the six encoded bytes (last byte first), then for the byte count
            int outStack5 = popStack();
            int outStack4 = popStack();
            int outStack3 = popStack();
            int outStack2 = popStack();
            int outStack1 = popStack();
            int outStack0 = popStack();
            // Address that receives the number of bytes the encoding produced.
            int outCount = popStack();
            // Popped before the string, so push order is string, encoding name, count address,
            // then the six byte addresses.
            iRight = popStack(); // encoding name
            int readCnt = convertCharToEncoding(getString(popStack()), getString(iRight), fourByte);
            writeInStack(outCount, readCnt);
            // Signed Java bytes are stored as unsigned values, e.g. -48 becomes 0x100 - 48 = 208.
            writeInStack(outStack0, fourByte[0] >= 0x00 ? fourByte[0] : 0x100 + fourByte[0]);
            writeInStack(outStack1, fourByte[1] >= 0x00 ? fourByte[1] : 0x100 + fourByte[1]);
            writeInStack(outStack2, fourByte[2] >= 0x00 ? fourByte[2] : 0x100 + fourByte[2]);
            writeInStack(outStack3, fourByte[3] >= 0x00 ? fourByte[3] : 0x100 + fourByte[3]);
            writeInStack(outStack4, fourByte[4] >= 0x00 ? fourByte[4] : 0x100 + fourByte[4]);
            writeInStack(outStack5, fourByte[5] >= 0x00 ? fourByte[5] : 0x100 + fourByte[5]);
            pc++;
            break;

        case CMD_BLD_DATE:
            {
                // Pops year, month and day in that order, so code pushes day, month, year; the
                // month is 1-based.
                iRight = popStack();
                iMiddle = popStack();
                iLeft = popStack();
                int delta = Calendar.getInstance().get(Calendar.ZONE_OFFSET) + Calendar.getInstance().get(Calendar.DST_OFFSET);
                // The three-argument constructor sets local midnight of that date in the default
                // zone.
                calendar = new GregorianCalendar(iRight, iMiddle - 1, iLeft);
                calendar.set(Calendar.MILLISECOND, 0);
                long epochUTC = calendar.getTimeInMillis();
                calendar.clear();
                // Adding the current zone and daylight offset shifts local midnight to that date's
                // midnight as UTC seconds, e.g. 1970-01-02 at +3h gives 75600000 + 10800000 ms,
                // pushed as 86400.
                calendar.setTimeInMillis(epochUTC + delta);
                epochUTC = calendar.getTimeInMillis();
                pushStack((int)(epochUTC / 1000L));
            }
            pc++;
            break;

        case CMD_SEGMENT_LENGTH: {
                // Four floats popped in reverse of their push order; the helper gets them in push
                // order and its result is divided by 1000.
                float cLeft = Float.intBitsToFloat(popStack());
                float cRight = Float.intBitsToFloat(popStack());
                float dLeft = Float.intBitsToFloat(popStack());
                float dRight = Float.intBitsToFloat(popStack());
                float length = (float) Utils.accurateCalcSegmentLength(dRight, dLeft, cRight, cLeft) / 1000.0F;
                // A negative length is pushed as bits 0, which reads as 0.0f.
                pushStack(length < 0 ? 0 : Float.floatToIntBits(length));
            }
            pc++;
            break;

        case CMD_ADD_LST:
            // Pushes the handle the repository returns; later list commands take it back from the
            // stack.
            pushStack(listRep.addList());
            pc++;
            break;

        case CMD_ADD_LST_ITM:
            // Pops a list handle and pushes the id of the newly added item.
            int listHash = popStack();
            int id = listRep.addListItem(listHash);
            pushStack(id);
            pc++;
            break;

        case CMD_DEL_LST_ITM:
            // Handle is popped first, so code pushes the item id and then the handle.
            listHash = popStack();
            id_value = popStack();
            listRep.deleteListItem(id_value, listHash);
            pc++;
            break;

        case CMD_GET_LST_ITM_CNT:
            listHash = popStack();
            id = listRep.getListItemCount(listHash);
            pushStack(id);
            pc++;
            break;

        case CMD_SET_LST_ITM_CNT:
            // Push order is handle, then count.
            int cnt = popStack();
            listHash = popStack();
            listRep.setListItemCount(listHash, cnt);
            pc++;
            break;

        case CMD_SET_LST_ITM_STR:
            // Push order is handle, item id, field name, value, popped in reverse.
            String value = getString(popStack());
            String name = getString(popStack());
            id = popStack();
            listHash = popStack();
            listRep.setListItemStr(listHash, id, name, value);
            pc++;
            break;

        case CMD_SET_LST_ITM_INT:
            int iValue = popStack();
            name = getString(popStack());
            id = popStack();
            listHash = popStack();

            listRep.setListItemInt(listHash, id, name, iValue);
            pc++;
            break;

        case CMD_SET_LST_ITM_FLT:
            float fValue = Float.intBitsToFloat(popStack());
            name = getString(popStack());
            id = popStack();
            listHash = popStack();
            listRep.setListItemFloat(listHash, id, name, fValue);
            pc++;
            break;

        case CMD_SET_LST_ITM_BOOL:
            int flagValue = popStack();
            name = getString(popStack());
            id = popStack();
            listHash = popStack();
            // Only 1 counts as true; any other value, 2 included, stores false.
            listRep.setListItemBool(listHash, id, name, flagValue == 1);
            pc++;
            break;

        case CMD_GET_LST_ITM_STR:
            name = getString(popStack());
            id = popStack();
            listHash = popStack();
            // The stored text is appended as a new string and its index pushed.
            pushStack(addString(listRep.getListItemStr(listHash, id, name)));
            pc++;
            break;

        case CMD_GET_LST_ITM_INT:
            name = getString(popStack());
            id = popStack();
            listHash = popStack();
            id_value = listRep.getListItemInt(listHash, id, name);
            pushStack(id_value);
            pc++;
            break;

        case CMD_GET_LST_ITM_FLT:
            name = getString(popStack());
            id = popStack();
            listHash = popStack();
            // Raw bits keep the exact NaN pattern, unlike the floatToIntBits used elsewhere.
            pushStack(Float.floatToRawIntBits(listRep.getListItemFloat(listHash, id, name)));
            pc++;
            break;

        case CMD_GET_LST_ITM_BOOL:
            name = getString(popStack());
            id = popStack();
            listHash = popStack();
            boolean flag = listRep.getListItemBool(listHash, id, name);
            // The boolean becomes a 1 or 0 flag, matching the comparison commands.
            pushStack(flag ? 1 : 0);
            pc++;
            break;

        case CMD_GET_STR:
            name = getString(popStack());
            // Reads a named string from the repository without any list handle.
            pushStack(addString(listRep.getStr(name)));
            pc++;
            break;

        case CMD_GET_INT:
            name = getString(popStack());
            id_value = listRep.getInt(name);
            pushStack(id_value);
            pc++;
            break;

        case CMD_GET_FLT:
            name = getString(popStack());
            pushStack(Float.floatToRawIntBits(listRep.getFloat(name)));
            pc++;
            break;

        case CMD_GET_BOOL:
            name = getString(popStack());
            flag = listRep.getBool(name);
            pushStack(flag ? 1 : 0);
            pc++;
            break;

        case CMD_INIT_PARAMS:
            name = getString(popStack());
            // Pops a name and pushes the int that initParams returns for it.
            pushStack(listRep.initParams(name));
            pc++;
            break;

        case CMD_SORT_LIST:
            name = getString(popStack());
            // Name is popped first, so code pushes the list handle and then the sort name.
            listHash = popStack();
            listRep.sortList(listHash, name);
            pc++;
            break;

        default:
            // Any byte not listed above stops the VM with an unknown-command message.
            error(Core.getString(R.string.err_unknown_command));
            break;

        }
    }

    /**
     * Increments sp, then grows the array in STACK_STEP multiples when sp passes its end; past
     * MAX_STACK_SIZE the VM stops and the value is not stored.
     */
    private void pushStack(int val) {
        sp++;
        if (sp >= stack.length) {
            int newSize = (sp / STACK_STEP + 1) * STACK_STEP;
            if (newSize > MAX_STACK_SIZE) {
                error(Core.getString(R.string.err_stack_overflow));
            } else {
                int[] newStack = new int[newSize];
                System.arraycopy(stack, 0, newStack, 0, stack.length);
                stack = newStack;
                stack[sp] = val;
            }
        } else {
            stack[sp] = val;
        }
    }

    private int popStack() {
        // Checking the upper bound too covers an sp left past the array by a failed push; the VM
        // stops and 0 is returned.
        if (sp < 0 || sp >= stack.length) {
            error(Core.getString(R.string.err_stack_devastation));
            return 0;
        }
        return stack[sp--];
    }

    /**
     * Encodes only the first UTF-16 unit of s, copies its bytes into the buffer and returns their
     * count; null, empty input or an unknown encoding name returns 0 with the buffer all zero.
     */
    private int convertCharToEncoding (String s, String encodingName, byte[] fourByte) {
        int len = 0;

        // Cleared first so bytes left from an earlier call never leak into unused slots.
        for (int i = 0; i < fourByte.length; i++) {
            fourByte[i] = 0;
        }

        if (s != null && s.length() >= 1) {
            String inputS = s.substring(0, 1);
            try {
                byte[] encodingRepresentation = inputS.getBytes(encodingName);
                System.arraycopy(encodingRepresentation, 0, fourByte, 0, encodingRepresentation.length);
                len = encodingRepresentation.length;
            } catch (UnsupportedEncodingException e) {
                Logger.error(e);
            }
        }
        return len;
    }

    private int floatToInt (float f) {
        int rv;
        // f == 0 is also true for -0.0f, whose absolute value has bits 0; f != f holds only for
        // NaN.
        if (f == 0 || f != f) {
            rv = Float.floatToIntBits(Math.abs(f)); }
        else {
            rv = Float.floatToIntBits(f);
        }

        return  rv;
    }

    /**
     * A procedure entry: the name run matches and the bytecode address it jumps to.
     */
    static class Proc {
        String name;
        int addr;
    }
}
