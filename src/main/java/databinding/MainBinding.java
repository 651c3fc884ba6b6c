/*
 * Inflates the main activity layout and keeps its root with the two views it looks up by id. The
 * constructor is private, so inflate is the only way to build one.
 */
package databinding;

import android.view.LayoutInflater;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.nainfomatics.clearcache.cachecleaner.R;

/** View binding of res/layout/activity_main.xml. */
public final class MainBinding {
    private final CoordinatorLayout rootView;

    public final ExtendedFloatingActionButton fab;

    public final BottomNavigationView bottomNav;

    private MainBinding(CoordinatorLayout rootView) {
        this.rootView = rootView;
        this.fab = rootView.findViewById(R.id.fab);
        // findViewById gives null when the layout has no view with that id, and the field then
        // holds null.
        this.bottomNav = rootView.findViewById(R.id.bottomNav);
    }

    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static MainBinding inflate(LayoutInflater inflater) {
        // With no parent given, the layout params written on the root in XML are not applied.
        return new MainBinding((CoordinatorLayout) inflater.inflate(R.layout.activity_main, null, false));
    }
}
