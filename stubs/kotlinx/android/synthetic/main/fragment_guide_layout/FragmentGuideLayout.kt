// Stands in for the Kotlin Android Extensions' generated accessors of layout fragment_guide_layout
// (the Gradle plugin that writes them can't run in this build): each id used, on Fragment.
package kotlinx.android.synthetic.main.fragment_guide_layout

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.velmebex.backyard.commercialization.R

val Fragment._bottom_bt: ImageView get() = requireView().findViewById(R.id._bottom_bt)
val Fragment._exit: ImageView get() = requireView().findViewById(R.id._exit)
val Fragment._vp_guide: ViewPager get() = requireView().findViewById(R.id._vp_guide)
