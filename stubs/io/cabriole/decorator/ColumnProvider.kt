// Stand-in for the Decorator library's ColumnProvider (io.cabriole.decorator), which no registry
// here serves.
package io.cabriole.decorator

/** The number of columns (spans) a grid decoration splits its margins over. */
interface ColumnProvider {
    fun getNumberOfColumns(): Int
}
