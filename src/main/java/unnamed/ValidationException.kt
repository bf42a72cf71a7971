/*
 * Exception that carries only a message, usable only within this module.
 */
package unnamed

internal class ValidationException(message: String) : Exception(message)
