/*
 * Assembles script images for the interpreter tests in memory. Instructions go into a code buffer,
 * distinct strings into a table that is referenced by index, and name/address pairs into an export
 * table. Each emitting helper returns this, so calls chain. A forward branch reserves its target
 * with jump, and land patches that target later with the current code size. image() frames the
 * three buffers behind a version int. tariff uses all of this to build a full tariff program whose
 * exported procedures share one calculating subroutine.
 */
package ru.zenrenix.www.script

import java.io.ByteArrayOutputStream

/**
 * A compiled tariff as the server sends it (ScriptManager's image, version 1): bytecode, string
 * table and exported procedures, written with ScriptVM's opcodes.
 */
class ScriptImage {
    private val code = ByteArrayOutputStream()
    /**
     * A string keeps the index of its first addition; adding it again reuses that index.
     */
    private val strings = mutableListOf("")
    /**
     * For each exported procedure, holds its code address as a 4-byte int followed by its
     * length-prefixed name.
     */
    private val export = ByteArrayOutputStream()

    /**
     * The offset the next byte will be written at. It serves as a procedure's start address and as
     * a jump or call target.
     */
    val pc: Int get() = code.size()

    /**
     * ByteArrayOutputStream.write(int) keeps only the low 8 bits, so each op value takes exactly
     * one byte.
     */
    fun op(vararg ops: Int) = apply { ops.forEach { code.write(it) } }
    fun imm(v: Int) = apply { int(code, v) }
    fun push(v: Int) = op(PUSH).imm(v)
    /**
     * The immediate is the float's IEEE bit pattern. For example, 0f pushes 0 and 1f pushes
     * 0x3F800000.
     */
    fun pushF(v: Float) = push(java.lang.Float.floatToIntBits(v))
    fun str(v: String) = apply { if (v !in strings) strings += v; push(strings.indexOf(v)) }
    fun io(op: Int, obj: String, prm: String = "") = str(obj).str(prm).op(op)
    /**
     * Records the current pc under this name. The procedure's code is whatever is emitted next.
     */
    fun proc(name: String) = apply { int(export, pc); text(export, name) }

    /** A jump whose target is the place of the following [land]. */
    fun jump(op: Int): Int = (pc + 1).also { push(0).op(op) }

    /**
     * Writes the current code size, which is the address of the next instruction, little-endian
     * into the 4 placeholder bytes at at. The buffer is copied out, patched and rewritten because
     * ByteArrayOutputStream cannot be edited in place.
     */
    fun land(at: Int) {
        val b = code.toByteArray()
        for (k in 0 until 4) b[at + k] = (b.size shr (8 * k)).toByte()
        code.reset()
        code.write(b)
    }

    /**
     * Layout: the version int, then the program, strings and export sections. Each section is an
     * 8-byte space-padded name, a body length and the body.
     */
    fun image(version: Int = 1): ByteArray {
        val out = ByteArrayOutputStream()
        int(out, version)
        section(out, "program ", code.toByteArray())
        section(out, "strings ", ByteArrayOutputStream().also { s -> strings.forEach { text(s, it) } }.toByteArray())
        section(out, "export  ", export.toByteArray())
        return out.toByteArray()
    }

    companion object {
        const val STOP = 0; const val ADD = 4; const val ADDF = 5; const val SUBF = 7; const val MULF = 9
        const val DIV = 10; const val GOTO = 13; const val GOTOZ = 14; const val LEAVE = 16; const val PUSH = 19
        const val INT2FLOAT = 20; const val GT = 31; const val GTF = 32; const val EQS = 40; const val CALL = 46
        const val RET = 47; const val FLOAT2STR = 49; const val RDI = 51; const val RDF = 52; const val RDS = 53
        const val WRI = 54; const val WRF = 55; const val WRS = 56; const val DUP = 57; const val GET_INT = 81
        const val INIT_PARAMS = 84

        /**
         * Writes little-endian, low byte first. For example, 1 becomes 01 00 00 00.
         */
        fun int(out: ByteArrayOutputStream, v: Int) { for (k in 0 until 4) out.write(v shr (8 * k)) }
        /**
         * Writes a byte-count prefix and then the bytes. Kotlin's toByteArray defaults to UTF-8,
         * so the count is bytes, not chars.
         */
        fun text(out: ByteArrayOutputStream, v: String) { val b = v.toByteArray(); int(out, b.size); out.write(b) }
        fun section(out: ByteArrayOutputStream, name: String, body: ByteArray) {
            out.write(name.toByteArray()); int(out, body.size); out.write(body)
        }

        /**
         * The stand-in server's tariff: boarding + km price x trip distance + minute price x trip
         * minutes + wait price x waiting minutes beyond the free ones + what the buttons added; the
         * boarding counts from InitCalc (the client is in), and the prices are the breakdown lines.
         */
        fun tariff(boarding: Float, km: Float, minute: Float, wait: Float, freeWaitMin: Float, button: String, add: Float): ByteArray {
            val a = ScriptImage().op(STOP)
            // Start of the shared calculation. Every exported procedure ends by calling it.
            val calc = a.pc
            // Pushes Temp and Fare as the target of the final write, then reads Temp.Boarding as
            // the starting sum.
            a.str("Temp").str("Fare").io(RDF, "Temp", "Boarding")
            a.io(RDF, "TripDistance").pushF(km).op(MULF, ADDF)
            // tripTime is converted to float and multiplied by minute/60. For example, a minute
            // price of 6 adds 0.1 per unit of tripTime.
            a.io(RDI, "tripTime").op(INT2FLOAT).pushF(minute / 60).op(MULF, ADDF)
            // Subtracts the free wait times 60, duplicates the remainder and compares it with 0.
            // For example, freeWaitMin 3 gives 180, and a waitTime of 240 leaves 60.
            a.io(RDI, "waitTime").op(INT2FLOAT).pushF(freeWaitMin * 60).op(SUBF, DUP).pushF(0f).op(GTF)
            val free = a.jump(GOTOZ)
            // On the positive path, the duplicated remainder times wait/60 is added. For example,
            // 60 × (6/60) adds 6. The GOTO then skips the LEAVE that the free path runs.
            a.pushF(wait / 60).op(MULF, ADDF)
            val paid = a.jump(GOTO)
            a.land(free)
            a.op(LEAVE).imm(1)
            a.land(paid)
            // Adds the button total in Temp.Extra and writes the sum to Temp.Fare, the target
            // pushed at the start.
            a.io(RDF, "Temp", "Extra").op(ADDF, WRF)
            a.str("Sum").str("").io(RDF, "Temp", "Fare").op(WRF)
            // push(0) is the extra operand that FLOAT2STR takes before WRS stores the text in
            // SumStr.
            a.str("SumStr").str("").io(RDF, "Temp", "Fare").push(0).op(FLOAT2STR, WRS)
            listOf("BOARDING" to boarding, "KM" to km, "MINUTE" to minute, "WAIT" to wait, "FREEWAIT" to freeWaitMin)
                .forEachIndexed { k, (name, v) -> a.str("MoreInfo").str("${k + 1}").str("$name ${v.toInt()}").op(WRS) }
            a.op(RET)
            // These five procedures only call the shared calculation and return.
            for (name in listOf("ResetCalc", "StepCalc", "StepCalcStop", "WaitCalc", "TermCalc")) {
                a.proc(name).push(calc).op(CALL, RET)
            }
            // Stores the boarding price first, since the calculation starts from Temp.Boarding,
            // then sets up the button with the label "<button> +<add>".
            a.proc("InitCalc")
            a.str("Temp").str("Boarding").pushF(boarding).op(WRF)
            a.str("Button").str("New").str(button).op(WRS)
            a.str("Button").str("Select").str(button).op(WRS)
            a.str("Button").str("Text").str("$button +${add.toInt()}").op(WRS)
            a.push(calc).op(CALL, RET)
            // Adds add to Temp.Extra only when Button.Clicked equals the button name. Both paths
            // then recalculate.
            a.proc("ButtonClick").io(RDS, "Button", "Clicked").str(button).op(EQS)
            val other = a.jump(GOTOZ)
            a.str("Temp").str("Extra").io(RDF, "Temp", "Extra").pushF(add).op(ADDF, WRF)
            a.land(other)
            a.push(calc).op(CALL, RET)
            return a.image()
        }
    }
}
