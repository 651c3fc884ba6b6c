package widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.cache.ParcelCreatorFactory;

/** A view's saved state that holds only the superclass's state; kind 1 of ParcelCreatorFactory. */
public final class WidgetSavedState extends AbsSavedState {
    /**
     * Kind 1 must build this class, so the created objects and the array type match.
     */
    public static final Parcelable.Creator<WidgetSavedState> CREATOR = new ParcelCreatorFactory(1);

    public WidgetSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
