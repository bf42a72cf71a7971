package unnamed

import kotlin.math.abs

/**
 * Stands in for the Hanwang handwriting recogniser (a vendor engine, not served here): only the
 * members the code calls. It reads the trace (x, y pairs, each stroke ended by -1, 0), takes each
 * stroke's direction from its first to its last point (H 横, V 竖, P 撇, N 捺, D 点 when it hardly
 * moves) and ranks a small table of characters by their stroke sequence: the same sequence first,
 * then longer ones starting with it, then the rest by how far their length is.
 */
class HandWritingHanwang {
    private val table = "一H 二HH 三HHH 丨V 十HV 丿P 丶D 人PN 大HPN 干HHV 土HVH 王HHVH 天HHPN 木HVPN".split(" ")

    fun recognize(trace: ShortArray, result: RecognitionResult) {
        val typed = StringBuilder()
        var start = 0
        for (i in trace.indices step 2) {
            if (trace[i].toInt() != -1 || trace[i + 1].toInt() != 0) continue
            val dx = trace[i - 2] - trace[start]
            val dy = trace[i - 1] - trace[start + 1]
            typed.append(when {
                maxOf(abs(dx), abs(dy)) < 10 -> 'D'
                abs(dx) > 2 * abs(dy) -> 'H'
                abs(dy) > 2 * abs(dx) -> 'V'
                dx * dy < 0 -> 'P'
                else -> 'N'
            })
            start = i + 2
        }
        if (typed.isEmpty()) return
        result.candidates += table.sortedBy { entry ->
            val strokes = entry.substring(1)
            when {
                strokes == typed.toString() -> 0
                strokes.startsWith(typed) -> strokes.length
                else -> 100 + abs(strokes.length - typed.length)
            }
        }.map { it.substring(0, 1) }
    }
}
