/*
 * Validates user-entered text: an 11-digit mobile-number shape, letters-digits-CJK-only content,
 * and a display length that counts non-ASCII characters double.
 */
package com.brivonex.utils.string

import java.util.regex.Matcher
import java.util.regex.Pattern

object StringUtil {

    fun isMobileNO(phone: String?): Boolean {
        var tag = false
        try {
            // Matches the whole input as a 1 followed by ten digits; a null phone makes the
            // matcher throw, and the catch leaves the result false.
            val regExp = "[1]\\d{10}"
            val p: Pattern = Pattern.compile(regExp)
            val m: Matcher = p.matcher(phone)
            tag = m.matches()
        } catch (t: Throwable) {
        }

        return tag
    }

    /**
     * 用于检测输入框中出现特殊字符问题
     */
    fun isChineseEnglishNumberString(str: String): Boolean {
        // Deletes every character outside ASCII letters, digits and the CJK range, so equality
        // holds only when nothing was removed: "ab1" gives true, "a b" gives false.
        val regEx = "[^a-zA-Z0-9\u4E00-\u9FA5]"
        val p = Pattern.compile(regEx)
        val m: Matcher = p.matcher(str)
        return m.replaceAll("").trim() == str
    }

    fun judgeCharacterLength(text: String): Int {
        if (text.isEmpty()) {
            return 0
        }
        var valueLength = 0
        // 获取字段值的长度，ASCII字符长度为1，其他字符长度为2
        for (i in text.indices) {
            // Counting is per UTF-16 unit, so "a中" gives 3, while a surrogate-pair character gives
            // 4.
            if (text[i] < '\u0080') {
                valueLength++
            } else {
                valueLength += 2
            }
        }
        return valueLength
    }
}
