/*
 * Tracks load progress through three states.
 */
package unnamed

/**
 * 加载状态：空闲、处理中、完成
 */
enum class LoadState {
    IDLE,
    PROCESSING,
    COMPLETE
}
