/*
 * Chains f after the receiver through AndThen, then casts back.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
infix fun ((Any) -> Any).composeFunctions(f: (Any) -> Any): (Any) -> Any =
    AndThen.lift(this as (Any?) -> Any?).andThenFunction(f as (Any?) -> Any?) as (Any) -> Any
