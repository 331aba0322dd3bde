// Stand-in for androidx.viewbinding.ViewBinding (androidx viewbinding, not served in a form this
// build can use): the type every generated binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
