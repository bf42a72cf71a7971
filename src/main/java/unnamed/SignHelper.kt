package unnamed

/**
 * SignInterceptor holds one as a field; the signing itself is done in SignInterceptor.
 */
class SignHelper
