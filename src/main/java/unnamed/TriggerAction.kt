/*
 * Data class holding an optional ActionService; its toString always reports viewId as 0.
 */
package unnamed

data class TriggerAction(
    val service: ActionService?
) : Action() {
    override fun toString(): String = "TriggerAction(viewId=0, service=$service)"
}
