package events

import java.io.Serializable

/** Receives changed values, changed bounds and results. */
interface EventListener {
    fun onValuesChanged(first: Int, second: Int, third: Int, flag: Boolean)

    fun onBoundsChanged(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * data may be null when a result carries nothing.
     */
    fun onResult(code: Int, data: Serializable?)
}
