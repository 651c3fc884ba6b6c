package view;

import android.content.ClipData;
import android.view.ContentInfo;

/** Content passed into a view (a paste, a drop, a keyboard image) with its source and flags. */
public final class ContentInfoHolder {
    /**
     * Every getter delegates here; the holder keeps no state of its own.
     */
    public final ContentCompat compat;

    public ContentInfoHolder(ContentCompat compat) {
        this.compat = compat;
    }

    public ClipData getClip() {
        return compat.getClip();
    }

    public int getSource() {
        return compat.getSource();
    }

    public int getFlags() {
        return compat.getFlags();
    }

    /**
     * Gives the platform ContentInfo, which also carries the link URI and extras.
     */
    public ContentInfo toContentInfo() {
        return compat.getWrapped();
    }
}
