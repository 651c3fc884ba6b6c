package results;

import kotlin.Unit;

/** The value a finished coroutine step returns: Kotlin's Unit. */
public final class CoroutineResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private CoroutineResult() {
    }
}
