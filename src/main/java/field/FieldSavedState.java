package field;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.cache.ParcelCreatorFactory;

/** A view's saved state that holds only the superclass's state; kind 3 of ParcelCreatorFactory. */
public final class FieldSavedState extends AbsSavedState {
    /**
     * Kind 3 must be the one that builds this class, so the created objects and newArray's element
     * type agree.
     */
    public static final Parcelable.Creator<FieldSavedState> CREATOR = new ParcelCreatorFactory(3);

    public FieldSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
