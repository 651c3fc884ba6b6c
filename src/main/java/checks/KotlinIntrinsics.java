/*
 * Static forwards to Kotlin's runtime null checks, so that Java code raises the same exceptions
 * Kotlin code would.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null checks under the names the decompiled Java calls. */
public final class KotlinIntrinsics {
    /**
     * Holds only static members, so it is never instantiated.
     */
    private KotlinIntrinsics() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Always throws; it is the error for reading a lateinit property that was never set.
     */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
