// Stands in for the Kotlin Android Extensions' generated accessors of layout
// layout_contact_countdown (the Gradle plugin that writes them can't run in this build): each id
// used, on the View the layout was inflated into.
package kotlinx.android.synthetic.main.layout_contact_countdown.view

import android.view.View
import android.widget.TextView
import com.velmebex.R

val View.calledDate: TextView get() = findViewById(R.id.calledDate)
