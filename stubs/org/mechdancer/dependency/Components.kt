// Stand-in for mechdancer's dependency manager (org.mechdancer.dependency), which no registry here
// serves: the component and dependent types the code declares. Called members only.
package org.mechdancer.dependency

/** A component of which a scope holds one per type: equal to any other of its type. */
abstract class UniqueComponent<T : UniqueComponent<T>> {
    override fun equals(other: Any?) = other != null && other.javaClass == javaClass
    override fun hashCode() = javaClass.hashCode()
}

/** A component that depends on others. */
interface Dependent
