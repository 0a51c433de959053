/*
 * Limits decimal input in an EditText. Returning "" rejects the typed text and returning null
 * keeps it as typed. Only one '.' or ',' is accepted, the integer part stops at seven digits, and
 * the text after the separator is capped at decimalDigits.
 */
package app.text

import android.text.InputFilter
import android.text.Spanned

class DecimalInputFilter(private val decimalDigits: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val dotPosition: Int = dest.indexOfFirst { it == '.' || it == ',' }
        // -1不存在
        // 情况1： 输入的时 . ,  则替换符号为“” 。
        // 情况2； 当前存在小数点时候，又输入第二个点，或者插入数字到小数点后，超过指定数
        if (dotPosition >= 0) {
            if (source == "." || source == ",") {
                // 这里要替换成空字符
                return ""
            }
            // 判断插入的位置在小数点前面
            if (dend >= 0 && dotPosition >= dend) {
                // 整数部分已有7位时不允许再插入
                return if (dotPosition >= 7) {
                    ""
                } else null
            }
            // 判断超过指定位数
            if (dest.length - dotPosition > decimalDigits) {
                // 不允许插在点后位数超过指定位数
                return ""
            }
        }
        if (source != "." && dotPosition < 0 && dest.length >= 7) {
            // 没有小数点且整数部分已有7位时，只允许输入小数点
            return ""
        }
        return null
    }
}
