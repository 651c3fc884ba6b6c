package functions;

/** A dialog's value handler; the subtypes name the call. */
public interface ValueProvider {
}
