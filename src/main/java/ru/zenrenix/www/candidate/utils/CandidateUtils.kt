package ru.zenrenix.www.candidate.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object CandidateUtils {

    private const val DATE_FORMAT = "dd.MM.yyyy"

    private fun format() = SimpleDateFormat(DATE_FORMAT, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
        isLenient = false
    }

    /** Дата (месяц с нуля, как в календаре) в секундах Unix, полночь UTC */
    @JvmStatic
    fun yearMonthDay2UnixTime(year: Int, month: Int, day: Int): Int {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear()
            set(year, month, day)
        }
        return (calendar.timeInMillis / 1000).toInt()
    }

    /** Пустая строка для нулевой даты */
    @JvmStatic
    fun getDateStrFromUnix(unixTime: Int): String =
        if (unixTime <= 0) "" else format().format(unixTime * 1000L)

    /** Дата из поля с маской «дд.мм.гггг»: все цифры введены и такая дата есть */
    @JvmStatic
    fun isCorrectDateFromMaskString(dateStringWithMask: String): Boolean =
        dateStringWithMask.length == DATE_FORMAT.length &&
            runCatching { format().parse(dateStringWithMask) }.getOrNull() != null

    @JvmStatic
    fun unixTimeFromDateStr(dateStr: String): Int =
        runCatching { (format().parse(dateStr)!!.time / 1000).toInt() }.getOrDefault(0)
}
