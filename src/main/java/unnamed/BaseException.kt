/*
 * An open unchecked exception base whose three constructors pass a message, a cause, or both
 * straight to RuntimeException.
 */
package unnamed

/**
 * 异常基类
 */
open class BaseException : RuntimeException {
    constructor(detailMessage: String) : super(detailMessage)

    constructor(detailMessage: String, throwable: Throwable) : super(detailMessage, throwable)

    constructor(throwable: Throwable) : super(throwable)
}
