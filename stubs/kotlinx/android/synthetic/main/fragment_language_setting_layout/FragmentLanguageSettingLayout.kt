// Stands in for the Kotlin Android Extensions' generated accessors of layout
// fragment_language_setting_layout (the Gradle plugin that writes them can't run in this build):
// each id used, on Fragment.
package kotlinx.android.synthetic.main.fragment_language_setting_layout

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velmebex.backyard.commercialization.R
import com.velmebex.widget.titlebar.TitleBar

val Fragment._language_title: TitleBar get() = requireView().findViewById(R.id._language_title)
val Fragment._language_en: TextView get() = requireView().findViewById(R.id._language_en)
val Fragment._language_my: TextView get() = requireView().findViewById(R.id._language_my)
val Fragment._language_th: TextView get() = requireView().findViewById(R.id._language_th)
val Fragment._language_zh: TextView get() = requireView().findViewById(R.id._language_zh)
