// Stand-in for RecyclerView.SavedState, whose (Parcel, ClassLoader) constructor is not public; kind 5 of ParcelCreatorFactory.
package androidx.recyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

import app.cache.ParcelCreatorFactory;

public final class Y_2 extends RecyclerView.SavedState {
    public static final Parcelable.Creator<Y_2> CREATOR = new ParcelCreatorFactory(5);

    public Y_2(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
    }
}
