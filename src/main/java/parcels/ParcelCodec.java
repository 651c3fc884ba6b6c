package parcels;

import android.os.IInterface;
import android.os.Parcel;

/** Parcel helpers the binder proxies use. */
public final class ParcelCodec {
    private ParcelCodec() {
    }

    /** Writes the interface's binder, or null for a null interface. */
    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        // A null binder is written, so the reader gets null back.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
