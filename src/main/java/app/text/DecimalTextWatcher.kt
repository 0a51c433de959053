/*
 * Corrects an EditText's text on every change. onTextChanged cuts digits after '.' beyond the
 * limit, which is 2 unless setDigits changes it. It turns a lone '.' into "0." and drops anything
 * after a leading 0 except '.'. afterTextChanged then passes the text to onChanged.
 */
package app.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class DecimalTextWatcher(
    private val editText: EditText,
    private val onChanged: Editable.() -> Unit
) :
    TextWatcher {
    private var digits = 2

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        s.onChanged()
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        var text = s
        if (text.toString().contains(".")) {
            // With digits 2, "1.234" has 3 characters after the dot at index 1, so it is cut to
            // subSequence(0, 4), "1.23", and the cursor goes to the end.
            if (text.length - 1 - text.toString().indexOf(".") > digits) {
                text =
                    text.toString().subSequence(0, text.toString().indexOf(".") + digits + 1)
                editText.setText(text)
                editText.setSelection(text.length)
            }
        }
        if (text.toString().trim { it <= ' ' } == ".") {
            text = "0$text"
            editText.setText(text)
            editText.setSelection(2)
        }

        if (text.toString().startsWith("0")
            && text.toString().trim { it <= ' ' }.length > 1
        ) {
            // For "05" the second character is '5', so the text becomes "0"; "0.5" passes
            // unchanged.
            if (text.toString()
                    .substring(1, 2) != "."
            ) {
                editText.setText(text.subSequence(0, 1))
                editText.setSelection(1)
                return
            }
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    fun setDigits(d: Int): DecimalTextWatcher {
        digits = d
        return this
    }
}
