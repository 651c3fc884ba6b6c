// Stand-in for an androidx.fragment internal with no public name (a special-effects operation whose a() cancels it through its CancellationSignal).
package androidx.fragment.app;

import androidx.core.os.CancellationSignal;

public class O_2 {
    public final CancellationSignal signal = new CancellationSignal();

    public void a() {
        signal.cancel();
    }
}
