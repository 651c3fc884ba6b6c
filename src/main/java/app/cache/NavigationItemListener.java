package app.cache;

import com.google.android.material.navigation.NavigationBarView;

/** Handles a bottom navigation item's selection. */
public interface NavigationItemListener extends NavigationBarView.OnItemSelectedListener {
}
