/*
 * Parses a sectioned byte buffer into bytecode, an initial int stack, a string constant table and
 * a table of named procedure entry points, then hands these to one ScriptVM whenever a procedure
 * is run. loadScript calls unpackExec, which first empties all four tables, accepts only version
 * 1, and then walks sections, each an 8-character tag, a 4-byte length and a payload. runVM passes
 * the current tables to the VM, resets it and runs the named procedure. A corrupt length raises
 * ExecCorruptedException, which loadScript catches. Tables keep whatever sections were parsed
 * before the failure.
 */
package ru.zenrenix.www.script;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.R;
import ru.zenrenix.www.interfaces.IExtReadWriterVM;
import ru.zenrenix.www.utils.Logger;
import ru.zenrenix.www.utils.Utils;

/**
 * Интерфейс к интерпретатору скриптов тх
 */
@Singleton
public class ScriptManager {

    /**
     * Bytecode from the last "program " section read; empty until a script loads or after
     * clearInfo.
     */
    private byte[] initProgrm = new byte[0]; // байт код
    /**
     * Initial stack image, one int per four payload bytes of the "stack   " section.
     */
    private int[] stack = new int[0]; //стек
    /**
     * String constants, appended in the order their sections and entries appear.
     */
    private ArrayList<String> strings = new ArrayList<>(); //таблица констант
    private ArrayList<ScriptVM.Proc> procTable = new ArrayList<>(); //таблица процедур
    /**
     * One VM reused for every run; runVM replaces its tables before each run.
     */
    private ScriptVM scriptVM = new ScriptVM();

    @Inject
    public ScriptManager() {
        Logger.info("runVM new ScriptVM()");
    }

    public void setExtReadWriter(IExtReadWriterVM e) {
        // The read/writer stays on the VM across reloads, since neither unpackExec nor clearInfo
        // recreates scriptVM.
        scriptVM.SetExtReadWriter(e);
    }

    /**
     * Raised when a length field would read past the buffer, or the stack payload is malformed;
     * caught only in loadScript.
     */
    private class ExecCorruptedException extends Exception {
        ExecCorruptedException(String str) {
            super(str);
        }
    }

    private void checkLen(int need, int offset, int size) throws ExecCorruptedException {
        // Fails when need bytes are not available from offset, and also when need is negative, as
        // when a length field decodes to a negative int. The subtraction form cannot overflow
        // while offset lies within the buffer, unlike offset + need. Example: offset 10, size 12,
        // need 4 gives 4 > 2, so it throws.
        if (need < 0 || need > size - offset)
            throw new ExecCorruptedException("offset:" + offset + "_need:" + need + "_size:" + size);
    }

    /**
     * On corruption the error is logged and a toast shown. The finish log line is written either
     * way.
     */
    public void loadScript(byte[] exec, String stringsCharset) {
        try {
            unpackExec(exec, stringsCharset);
        } catch (ExecCorruptedException e) {
            Logger.error(e);
            Core.showToast(R.string.err_load_exec_tariff);
        }
        if (Core.isTaximeterNotNull())
            Core.getTaximeterDataNullable().addLog("loadScript finish ", false);
    }

    public void setListRepository(VMListRepository listRepository) {
        scriptVM.setListRepository(listRepository);
    }

    //юнпакуем байткод
    private void unpackExec(byte[] buf, String stringCharset) throws ExecCorruptedException {

        // Emptied first so nothing from an earlier script survives a reload, even one that fails
        // or has an unsupported version.
        initProgrm = new byte[0]; // байт код
        stack = new int[0]; //стек
        strings = new ArrayList<>(); //таблица констант
        procTable = new ArrayList<>(); //таблица процедур

        int dataLen = buf.length;

        // A buffer shorter than 4 bytes throws before the version is read.
        checkLen(4, 0, dataLen);

        //проверяем версию скрипта
        int scriptVersion = Utils.ByteaToInt(buf, 0);
        // Any other version returns without throwing, leaving the tables empty, so loadScript
        // shows no corruption toast.
        if (scriptVersion != 1) {// поддерживаемая версия скрипта
            Core.showToast(R.string.err_not_supported_version_script);
            Logger.warning("not supported version script " + scriptVersion);
            return;
        }
        Logger.info("unpackExec size == " + dataLen);
        if (Core.isTaximeterNotNull())
            Core.getTaximeterDataNullable().addLog("unpackExec size == " + dataLen, false);
        //запускаем парсинг
        String stringTmp;
        int len;
        int ofs = 4; //пропускаем версию
        while (ofs < dataLen) {
            checkLen(8, ofs, dataLen);
            // Tags are decoded with the caller's charset and compared case-insensitively,
            // space-padded to 8 characters.
            stringTmp = Utils.ByteaToString(buf, ofs, 8, stringCharset);
            ofs += 8;
            // ok turns false only for an unrecognised tag, whose payload is then skipped by its
            // length below.
            boolean ok = true;
            if (stringTmp.equalsIgnoreCase("program ")) {
                checkLen(4, ofs, dataLen);
                len = Utils.ByteaToInt(buf, ofs);
                ofs += 4;
                checkLen(len, ofs, dataLen);
                // A second program section replaces the earlier bytecode.
                initProgrm = new byte[len];
                System.arraycopy(buf, ofs, initProgrm, 0, len);
                ofs += len;
            } else if (stringTmp.equalsIgnoreCase("stack   ")) {
                checkLen(4, ofs, dataLen);
                len = Utils.ByteaToInt(buf, ofs);
                ofs += 4;
                // The payload must hold whole 32-bit words: length 12 gives 3 entries, while 10 is
                // rejected.
                if (len % 4 != 0)
                    throw new ExecCorruptedException(ofs + " failed [stack]");
                checkLen(len, ofs, dataLen);
                stack = new int[len / 4];
                for (int i = 0; i < stack.length; i++) {
                    // Bytes are assembled little-endian, so 10 27 00 00 (hex) yields 0x2710 =
                    // 10000.
                    stack[i] = (buf[ofs++] & 0xFF);
                    stack[i] |= (buf[ofs++] & 0xFF) << 8;
                    stack[i] |= (buf[ofs++] & 0xFF) << 16;
                    stack[i] |= (buf[ofs++] & 0xFF) << 24;
                }
            } else if (stringTmp.equalsIgnoreCase("strings ") || stringTmp.equalsIgnoreCase("ustrings")) {
                checkLen(4, ofs, dataLen);
                len = Utils.ByteaToInt(buf, ofs);
                ofs += 4;
                checkLen(len, ofs, dataLen);
                // "strings " entries use the caller's charset; "ustrings" entries always use
                // UTF-8.
                String stringCharset2 = stringTmp.equalsIgnoreCase("strings ") ? stringCharset : "UTF-8";
                // len now marks the section end. Jumping ofs to it skips the payload, so once a
                // ustrings section has filled the table, a later strings section is ignored.
                len += ofs;
                // строки в основной кодировке берутся, только если таблица ещё пуста
                if (stringTmp.equalsIgnoreCase("strings ") && !strings.isEmpty())
                    ofs = len;
                // Each entry is a 4-byte byte count followed by that many bytes; a count of 3
                // consumes 7 bytes.
                while (ofs < len) {
                    checkLen(4, ofs, dataLen);
                    int len3 = Utils.ByteaToInt(buf, ofs);
                    ofs += 4;
                    checkLen(len3, ofs, dataLen);
                    stringTmp = Utils.ByteaToString(buf, ofs, len3, stringCharset2);
                    strings.add(stringTmp);
                    ofs += len3;
                }
            } else if (stringTmp.equalsIgnoreCase("export  ")) {
                checkLen(4, ofs, dataLen);
                len = Utils.ByteaToInt(buf, ofs);
                ofs += 4;
                checkLen(len, ofs, dataLen);
                // Each entry is a 4-byte address, a 4-byte name length and the name bytes, read
                // until the section end.
                for (len += ofs; ofs < len; ) {
                    ScriptVM.Proc procTmp = new ScriptVM.Proc();
                    checkLen(4, ofs, dataLen);
                    procTmp.addr = Utils.ByteaToInt(buf, ofs);
                    ofs += 4;
                    checkLen(4, ofs, dataLen);
                    int len3 = Utils.ByteaToInt(buf, ofs);
                    ofs += 4;
                    checkLen(len3, ofs, dataLen);
                    procTmp.name = Utils.ByteaToString(buf, ofs, len3, stringCharset);
                    ofs += len3;
                    Logger.info("unpackExec add proc == " + procTmp.name);
                    procTable.add(procTmp);
                }
            } else {
                ok = false;
                Logger.warning("unknown section " + stringTmp);
                if (Core.isTaximeterNotNull())
                    Core.getTaximeterDataNullable().addLog("unpackExec unknown section == " + stringTmp, false);
            }
            // Skipping unknown sections by their length lets later known sections still be read.
            if (!ok) {
                checkLen(4, ofs, dataLen);
                len = Utils.ByteaToInt(buf, ofs);
                ofs += 4;
                checkLen(len, ofs, dataLen);
                ofs += len;
            }
        }
        if (Core.isTaximeterNotNull()) {
            Core.getTaximeterDataNullable().addLog("unpackExec finish ", false);
            Core.getTaximeterDataNullable().addLog("unpackExec finish strings.size == " + strings.size(), false);
            Core.getTaximeterDataNullable().addLog("unpackExec finish procTable.size == " + procTable.size(), false);
        }
    }

    //запуск
    public synchronized void runVM(String proc) {
        // Runs always use the tables of the most recent load, because they are handed over on
        // every call.
        scriptVM.setProgrm(initProgrm);
        scriptVM.setStack(stack);
        scriptVM.setStrings(strings);
        scriptVM.setProcTable(procTable);
        scriptVM.reset();
        scriptVM.run(proc);
    }

    public boolean isUseTaximeterLog() {
        return scriptVM.isUseTaximeterLog();
    }

    public ArrayList<String> getStrings() {
        // Returns the live list, so changes to it affect what the next runVM passes.
        return strings;
    }

    public boolean hasXmlParamConsts() {
        // Only constants of at least 25 characters are searched; a shorter one containing
        // "xml_consts" does not count.
        if (strings.isEmpty())
            return false;
        for (String item : strings) {
            if (item.length() < 25)
                continue;
            if (item.contains("xml_consts"))
                return true;
        }
        return false;
    }

    public ArrayList<String> getProcTable() {
        // A new list of names only, in export order, so changes to it leave procTable untouched.
        ArrayList<String> list = new ArrayList<>();
        for (ScriptVM.Proc item : procTable)
            list.add(item.name);
        return list;
    }

    //чистка
    public void clearInfo(Boolean clear_list) {
        // A null clear_list throws on unboxing.
        if (clear_list)
            scriptVM.initVMList();

        if (Core.isTaximeterNotNull())
            Core.getTaximeterDataNullable().addLog("clearInfo() script", false);
        // The VM's tables are left in place and only replaced at the next runVM.
        initProgrm = new byte[0];
        stack = new int[0];
        strings = new ArrayList<>();
        procTable = new ArrayList<>();
    }
}
