package layout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.cache.ParcelCreatorFactory;

/** A view's saved state that holds only the superclass's state; kind 7 of ParcelCreatorFactory. */
public final class LayoutSavedState extends AbsSavedState {
    /**
     * Kind 7 must build this class, so the created objects and the array type match.
     */
    public static final Parcelable.Creator<LayoutSavedState> CREATOR = new ParcelCreatorFactory(7);

    public LayoutSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
