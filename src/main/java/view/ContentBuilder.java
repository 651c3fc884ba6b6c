/*
 * Collects the optional extras, link URI and flags, then build returns the finished
 * ContentInfoHolder.
 */
package view;

import android.net.Uri;
import android.os.Bundle;

/** Builds a ContentInfoHolder. */
public interface ContentBuilder {
    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    void setFlags(int flags);

    ContentInfoHolder build();
}
