package support;

import kotlin.ResultKt;

/** Kotlin's Result check under the name the decompiled coroutine steps call. */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
