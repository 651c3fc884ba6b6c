package factory

/** Makes a new object on each call. */
interface ObjectFactory {
    /**
     * Must not hand back a shared instance; each caller owns what it gets.
     */
    fun construct(): Any
}
