package functions;

import kotlin.jvm.functions.Function2;

/** A two-argument function, as compiled suspend lambdas are. */
public interface ValueLoader extends Function2<Object, Object, Object> {
}
