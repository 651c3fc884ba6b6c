package panel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.cache.ParcelCreatorFactory;

/** A view's saved state that holds only the superclass's state; kind 10 of ParcelCreatorFactory. */
public final class PanelSavedState extends AbsSavedState {
    /**
     * Kind 10 must build this class, so the created objects and the array type match.
     */
    public static final Parcelable.Creator<PanelSavedState> CREATOR = new ParcelCreatorFactory(10);

    public PanelSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
