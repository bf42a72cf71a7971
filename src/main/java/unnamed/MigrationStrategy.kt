/*
 * Pairs a version string with a function that maps any value, null included, to a new value.
 */
package unnamed

data class MigrationStrategy(
    val version: String,
    val transformation: (Any?) -> Any?,
)
