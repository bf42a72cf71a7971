/*
 * Wraps another throwable as its cause and adds no message.
 */
package unnamed

class SecurityDatabaseException(cause: Throwable) : Exception(cause)
