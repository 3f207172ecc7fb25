// Stand-in for the view-binding runtime's ViewBinding (android.viewbinding), for local runs and tests only:
// the data-binding runtime implements it, and its artifact is not served here.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
