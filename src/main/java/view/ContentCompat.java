package view;

import android.content.ClipData;
import android.view.ContentInfo;

/** The content a ContentInfoHolder describes. */
public interface ContentCompat {
    ClipData getClip();

    int getSource();

    int getFlags();

    /**
     * The wrapped platform object; ContentInfo exists only from API 31.
     */
    ContentInfo getWrapped();
}
