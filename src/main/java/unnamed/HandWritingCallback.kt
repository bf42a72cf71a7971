package unnamed

/**
 * 手写识别引擎的回调，由 HandWritingManager 共用一份
 */
class HandWritingCallback
