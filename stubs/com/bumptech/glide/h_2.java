// Stand-in for a Glide internal with no public name (GlideExperiments.Builder, package-private): a holds the experiments set so far.
package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

public final class h_2 {
    public final Map<Class<?>, Object> a = new HashMap<>();
}
