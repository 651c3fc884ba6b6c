package binder;

/** Parcel constants of the binder proxies. */
public final class ParcelHelper {
    /** The flags a request's Parcelable is written with: none. */
    public static int INIT = 0;

    private ParcelHelper() {
    }
}
