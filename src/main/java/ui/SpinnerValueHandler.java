package ui;

import functions.ValueProvider;

/** Takes the value a dialog's form hands on (FormValueClickListener). */
public interface SpinnerValueHandler extends ValueProvider {
    /**
     * Called with the form's value; the handler decides what to do with it.
     */
    void applyValue(String value);
}
