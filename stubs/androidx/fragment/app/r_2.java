// Stand-in for an androidx.fragment internal with no public name (an object whose field h holds a fragment manager; h.N() runs its pending transactions).
package androidx.fragment.app;

public class r_2 {
    public final Manager h;

    public r_2(FragmentManager fragmentManager) {
        this.h = new Manager(fragmentManager);
    }

    public static final class Manager {
        private final FragmentManager fragmentManager;

        Manager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public void N() {
            fragmentManager.executePendingTransactions();
        }
    }
}
