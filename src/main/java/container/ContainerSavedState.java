package container;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.cache.ParcelCreatorFactory;

/** A view's saved state that holds only the superclass's state; kind 8 of ParcelCreatorFactory. */
public final class ContainerSavedState extends AbsSavedState {
    /**
     * Kind 8 must be the factory case that builds this class, or restoring state fails.
     */
    public static final Parcelable.Creator<ContainerSavedState> CREATOR = new ParcelCreatorFactory(8);

    public ContainerSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
