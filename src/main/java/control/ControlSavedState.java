package control;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.cache.ParcelCreatorFactory;

/** A view's saved state that holds only the superclass's state; kind 2 of ParcelCreatorFactory. */
public final class ControlSavedState extends AbsSavedState {
    /**
     * Kind 2 must be the factory case that builds this class, or restoring state fails.
     */
    public static final Parcelable.Creator<ControlSavedState> CREATOR = new ParcelCreatorFactory(2);

    public ControlSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
