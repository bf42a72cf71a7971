/*
 * Four states for a load: idle, loading, succeeded or failed.
 */
package unnamed

/** 状态 */
enum class State {
    STATE_IDLE, STATE_LOADING, STATE_SUCCESS, STATE_FAILED
}
