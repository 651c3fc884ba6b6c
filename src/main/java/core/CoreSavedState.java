package core;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.cache.ParcelCreatorFactory;

/** A view's saved state that holds only the superclass's state; kind 9 of ParcelCreatorFactory. */
public final class CoreSavedState extends AbsSavedState {
    /**
     * Kind 9 must be the factory case that builds this class, or restoring state fails.
     */
    public static final Parcelable.Creator<CoreSavedState> CREATOR = new ParcelCreatorFactory(9);

    public CoreSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
