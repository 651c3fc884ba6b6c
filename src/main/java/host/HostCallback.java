package host;

import androidx.core.os.CancellationSignal;

/** Cancels what it holds when its CancellationSignal is cancelled. */
public interface HostCallback extends CancellationSignal.OnCancelListener {
    void m();

    @Override
    default void onCancel() {
        // Cancelling only calls m, so implementers supply just m.
        m();
    }
}
