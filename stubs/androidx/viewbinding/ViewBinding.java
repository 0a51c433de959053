// Stand-in for androidx.databinding:viewbinding (served only by Google's repository, which this
// build can't reach): the interface every generated binding implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
