package compat;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.cache.ParcelCreatorFactory;

/** A view's saved state that holds only the superclass's state; kind 6 of ParcelCreatorFactory. */
public final class CompatSavedState extends AbsSavedState {
    /**
     * Kind 6 must be the factory case that builds this class, or restoring state fails.
     */
    public static final Parcelable.Creator<CompatSavedState> CREATOR = new ParcelCreatorFactory(6);

    /**
     * The loader goes to the superclass so the parent's state can be read back.
     */
    public CompatSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
