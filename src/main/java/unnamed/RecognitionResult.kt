/*
 * Holds one list, empty at first, that callers fill in place.
 */
package unnamed

/**
 * 手写识别的结果：候选字，最像的在前
 */
class RecognitionResult {
    val candidates = ArrayList<String>()
}
