package d2;

import java.util.ArrayList;
import java.util.List;

/** Collection helpers. */
public final class d_2 {
    private d_2() {
    }

    /** Hands the given entries back as a list, in their iteration order. */
    public static <T> List<T> F(Iterable<? extends T> entries) {
        List<T> list = new ArrayList<>();
        for (T entry : entries) {
            list.add(entry);
        }
        return list;
    }
}
