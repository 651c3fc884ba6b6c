package panel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.cache.ParcelCreatorFactory;

/** A view's saved state that holds only the superclass's state; the default kind of ParcelCreatorFactory (here 11). */
public final class PanelItemSavedState extends AbsSavedState {
    /**
     * Kind 11 must build this class, so the created objects and the array type match.
     */
    public static final Parcelable.Creator<PanelItemSavedState> CREATOR = new ParcelCreatorFactory(11);

    public PanelItemSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
