/*
 * Gives the app one final exception type that carries a message, a cause or both, and passes each
 * straight to BaseException.
 */
package unnamed;

/**
 * 自定义异常
 */
public final class AppException extends BaseException {
	private static final long serialVersionUID = 1L;

	public AppException(String detailMessage) {
		super(detailMessage);
	}

	public AppException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public AppException(Throwable throwable) {
		super(throwable);
	}
}
