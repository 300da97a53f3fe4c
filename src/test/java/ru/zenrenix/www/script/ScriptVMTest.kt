/*
 * Runs hand-assembled ScriptImage programs through ScriptManager. A Host answers the script's
 * reads and records every write under "obj.prm". Each test checks the recorded writes, the latest
 * toast or the procedure table left after loading. The cases cover a comparison branch with a
 * subroutine call, three runtime errors, reading params from indented XML, and images that are
 * rejected or carry an extra unknown section.
 */
package ru.zenrenix.www.script

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ru.zenrenix.www.interfaces.IExtReadWriterVM
import ru.zenrenix.www.script.ScriptImage.Companion.ADD
import ru.zenrenix.www.script.ScriptImage.Companion.CALL
import ru.zenrenix.www.script.ScriptImage.Companion.DIV
import ru.zenrenix.www.script.ScriptImage.Companion.GET_INT
import ru.zenrenix.www.script.ScriptImage.Companion.GOTO
import ru.zenrenix.www.script.ScriptImage.Companion.GOTOZ
import ru.zenrenix.www.script.ScriptImage.Companion.GT
import ru.zenrenix.www.script.ScriptImage.Companion.INIT_PARAMS
import ru.zenrenix.www.script.ScriptImage.Companion.RDI
import ru.zenrenix.www.script.ScriptImage.Companion.RET
import ru.zenrenix.www.script.ScriptImage.Companion.STOP
import ru.zenrenix.www.script.ScriptImage.Companion.WRI
import ru.zenrenix.www.script.ScriptImage.Companion.WRS

/**
 * The tariff script interpreter: a loaded image runs its named procedures, takes the branch its
 * comparison gives, and stops at a runtime error or refuses a broken image, telling the driver.
 */
@RunWith(RobolectricTestRunner::class)
class ScriptVMTest {

    /**
     * Reading Temp.x gives x and every other read gives zero or an empty string. A write with an
     * empty prm is stored as "obj.", for example "Grade.".
     */
    private class Host(val x: Int) : IExtReadWriterVM {
        val written = mutableMapOf<String, Any>()
        override fun onReadI(obj: String, prm: String) = if (obj == "Temp" && prm == "x") x else 0
        override fun onReadF(obj: String, prm: String) = 0f
        override fun onReadS(obj: String, prm: String) = ""
        override fun onWriteI(obj: String, prm: String, value: Int) { written["$obj.$prm"] = value }
        override fun onWriteF(obj: String, prm: String, value: Float) { written["$obj.$prm"] = value }
        override fun onWriteS(obj: String, prm: String, value: String) { written["$obj.$prm"] = value }
    }

    /**
     * Uses a fresh manager and Host on each call, and sets the host before loading and running.
     */
    private fun exec(image: ByteArray, proc: String, x: Int = 0): Host {
        val host = Host(x)
        ScriptManager().apply { setExtReadWriter(host); loadScript(image, "UTF-8"); runVM(proc) }
        return host
    }

    /**
     * Idles the main looper so that posted toasts are shown. Returns null if none was shown.
     */
    private fun toast(): String? {
        ShadowLooper.idleMainLooper()
        return ShadowToast.getTextOfLatestToast()
    }

    /** Grade: "big" when Temp x > 5, else "small"; both ways through a subroutine that marks the call. */
    private val grade = ScriptImage().op(STOP).run {
        val mark = pc
        // The subroutine at mark writes Called = 1 and returns. Both branches reach it through the
        // final CALL.
        str("Called").str("").push(1).op(WRI, RET)
        // Pushes whether Temp.x is greater than 5. GOTOZ then jumps to small when it is not.
        proc("Grade").io(RDI, "Temp", "x").push(5).op(GT)
        val small = jump(GOTOZ)
        str("Grade").str("").str("big").op(WRS)
        val end = jump(GOTO)
        land(small)
        str("Grade").str("").str("small").op(WRS)
        land(end)
        push(mark).op(CALL, RET)
        // Divides 7 by 0 before writing After, so After. must never appear.
        proc("Div").push(7).push(0).op(DIV).str("After").str("").push(1).op(WRI, RET)
        // 99 is not one of the opcode values defined in ScriptImage.
        proc("Bad").op(99, RET)
        // ADD runs with nothing pushed.
        proc("Empty").op(ADD, ADD, RET)
        image()
    }

    @Test
    fun theComparisonChoosesTheBranch() {
        assertEquals(mapOf("Grade." to "big", "Called." to 1), exec(grade, "Grade", x = 7).written)
        // The lowercase "grade" still runs Grade, so this also pins down that procedure names
        // match regardless of case.
        assertEquals(mapOf("Grade." to "small", "Called." to 1), exec(grade, "grade", x = 3).written)
        assertEquals(emptyMap<String, Any>(), exec(grade, "NotInTheImage").written)
    }

    @Test
    fun aRuntimeErrorStopsTheScriptAndIsShown() {
        assertNull(exec(grade, "Div").written["After."])
        assertEquals("Division by zero.", toast())
        exec(grade, "Bad")
        assertEquals("Unknown command.", toast())
        exec(grade, "Empty")
        assertEquals("Stack underflow.", toast())
    }

    @Test
    fun indentedParamsAreAllRead() {
        val params = "<params>\n  <param><type>integer</type><code>Km</code><value>25</value></param>\n</params>"
        val image = ScriptImage().op(STOP).run {
            // The params XML spans several lines and has an indented param: one integer Km with
            // value 25.
            proc("Init").str("Params").str("").str(params).op(INIT_PARAMS, WRI)
            str("Km").str("").str("Km").op(GET_INT, WRI, RET)
            image()
        }

        assertEquals(25, exec(image, "Init").written["Km."])
    }

    @Test
    fun aBrokenImageLoadsNoProcedures() {
        // Byte 0 is the low byte of the version int, so this makes the version 2.
        val other = ScriptManager().apply { loadScript(grade.copyOf().also { it[0] = 2 }, "UTF-8") }
        assertEquals(emptyList<String>(), other.procTable)
        assertEquals("This script version is not supported.", toast())

        // Keeps only the first 20 bytes, which ends the image inside the program section.
        val cut = ScriptManager().apply { loadScript(grade.copyOf(20), "UTF-8") }
        assertEquals("Could not load the tariff script.", toast())
        assertEquals(emptyList<String>(), cut.procTable)

        // Inserts a "comment " section with a 2-byte body after the version. The loader still
        // lists all four procedures, in export order.
        val unknown = byteArrayOf(1, 0, 0, 0) + "comment ".toByteArray() + byteArrayOf(2, 0, 0, 0, 9, 9) + grade.copyOfRange(4, grade.size)
        assertEquals(listOf("Grade", "Div", "Bad", "Empty"), ScriptManager().apply { loadScript(unknown, "UTF-8") }.procTable)
    }
}
