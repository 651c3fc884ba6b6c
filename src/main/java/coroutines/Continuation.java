package coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** A compiled suspend function's continuation: Kotlin's ContinuationImpl. */
public abstract class Continuation extends ContinuationImpl {
    /**
     * completion is resumed once the suspend function finishes.
     */
    public Continuation(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
    }
}
