// Stands in for the Kotlin Android Extensions' generated accessors of layout fragment_team (the
// Gradle plugin that writes them can't run in this build): each id used, on Fragment.
package kotlinx.android.synthetic.main.fragment_team

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velmebex.backyard.commercialization.R

val Fragment.fragment_team_join: TextView get() = requireView().findViewById(R.id.fragment_team_join)
