/*
 * Reads a value from a dialog's input view when a button is clicked and passes it to a handler.
 * The variant fixes both the view type and the handler type. Variant 0 trims EditText text for a
 * PreferenceValueHandler. Variants 1 and 2 take a Spinner's selection for a SpinnerValueHandler or
 * a PreferenceValueHandler. Any other variant trims EditText text for an InputValueHandler.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import functions.ValueProvider;

import prompt.InputValueHandler;

import kotlin.text.StringsKt;

import ui.PreferenceValueHandler;
import ui.SpinnerValueHandler;

public final class FormValueClickListener implements DialogInterface.OnClickListener {

    public final int variant;

    public final ValueProvider handler;

    public final View view;

    /**
     * The view and handler must have the types the variant expects, or onClick fails with
     * ClassCastException.
     */
    public FormValueClickListener(ValueProvider valueProvider, View view, int i) {
        this.variant = i;
        this.handler = valueProvider;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.variant) {
            case 0:
                Editable text = ((EditText) this.view).getText();
                // Surrounding whitespace is removed; if getText returns null, String.valueOf turns
                // it into the text "null".
                String strValueOf = String.valueOf(text != null ? StringsKt.trim(text) : null);
                ((PreferenceValueHandler) this.handler).applyValue(strValueOf);
                return;
            case 1:
                // The spinner must have a selected item; its toString result is the value passed
                // on.
                String string = ((Spinner) this.view).getSelectedItem().toString();
                ((SpinnerValueHandler) this.handler).applyValue(string);
                return;
            case 2:
                String string2 = ((Spinner) this.view).getSelectedItem().toString();
                ((PreferenceValueHandler) this.handler).applyValue(string2);
                return;
            default:
                Editable text2 = ((EditText) this.view).getText();
                String strValueOf2 = String.valueOf(text2 != null ? StringsKt.trim(text2) : null);
                ((InputValueHandler) this.handler).applyValue(strValueOf2);
                return;
        }
    }
}
