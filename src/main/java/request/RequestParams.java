/*
 * Carries one request's values as a single Bundle across a Parcel. writeToParcel writes the bundle
 * and CREATOR reads it back, so the two sides must keep the same order and format.
 */
package request;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The values of one request, written into the request parcel. */
public class RequestParams implements Parcelable {
    public static final Creator<RequestParams> CREATOR = new Creator<RequestParams>() {
        @Override
        public RequestParams createFromParcel(Parcel source) {
            // The loader given to readBundle is the one used later when the bundle's values are
            // unparcelled.
            return new RequestParams(source.readBundle(RequestParams.class.getClassLoader()));
        }

        @Override
        public RequestParams[] newArray(int size) {
            return new RequestParams[size];
        }
    };

    public final Bundle values;

    public RequestParams(Bundle values) {
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
