/*
 * Inflates the storage screen layout and looks up its donut chart, four text views and ad
 * container by id. Callers reach these views through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.futured.donut.DonutProgressView;

import com.nainfomatics.clearcache.cachecleaner.R;

/** View binding of res/layout/fragment_storage.xml. */
public final class StorageBinding {
    private final LinearLayout rootView;

    public final DonutProgressView chartView;

    public final TextView percentView;

    public final TextView totalView;

    public final TextView usedView;

    public final TextView freeView;

    public final FrameLayout adContainer;

    private StorageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.chartView = rootView.findViewById(R.id.chartView);
        this.percentView = rootView.findViewById(R.id.percentView);
        this.totalView = rootView.findViewById(R.id.totalView);
        this.usedView = rootView.findViewById(R.id.usedView);
        this.freeView = rootView.findViewById(R.id.freeView);
        this.adContainer = rootView.findViewById(R.id.adContainer);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static StorageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed, but not attached, so that the root's XML layout params are built
        // for the parent's layout type. Attaching is left to the flag.
        StorageBinding binding = new StorageBinding((LinearLayout) inflater.inflate(R.layout.fragment_storage, parent, false));
        if (attachToParent) {
            // Only runs when attachToParent is true, and parent must then be non-null.
            // StorageFragment passes false, because a fragment's view is attached by the fragment
            // manager.
            parent.addView(binding.rootView);
        }
        return binding;
    }
}
