package text;

import android.widget.TextView;

/** The text view a TypedWrapper of kind 14 helps (emoji2's views helper is not served here). */
public class TextViewHelper {
    /**
     * Set once in the constructor and never replaced or checked for null.
     */
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
