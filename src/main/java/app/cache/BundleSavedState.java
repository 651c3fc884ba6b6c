/*
 * Saves a view's state as its superclass state plus one Bundle, written to and rebuilt from a
 * Parcel; CREATOR hands kind 0 to the shared factory, which calls the two-argument constructor.
 */
package app.cache;

import androidx.customview.view.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleSavedState extends AbsSavedState {
    public static final Parcelable.Creator<BundleSavedState> CREATOR = new ParcelCreatorFactory(0);
    public Bundle bundle;

    public BundleSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        ClassLoader classLoader = loader;

        if (loader == null) {
            classLoader = BundleSavedState.class.getClassLoader();
        }

        this.bundle = parcel.readBundle(classLoader);
    }

    public BundleSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override // BaseSavedState, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The super state is written before the bundle because the parcel constructor reads them
        // back in that order.
        super.writeToParcel(parcel, flags);
        parcel.writeBundle(this.bundle);
    }
}
