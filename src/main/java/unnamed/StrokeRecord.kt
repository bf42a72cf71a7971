/*
 * strokes starts empty and can be changed through the public list.
 */
package unnamed

/**
 * 一个字已写下的各笔
 */
class StrokeRecord {
    val strokes = ArrayList<StrokeItem>()
}
