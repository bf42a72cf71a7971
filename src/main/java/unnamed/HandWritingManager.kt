/*
 * Construction creates a HandWritingHanwang; the companion holds instance, lock and callback.
 */
package unnamed

class HandWritingManager {

    init {
        HandWritingHanwang()
    }

    companion object {
        var instance: HandWritingManager? = null

        val lock = Any()

        val callback = HandWritingCallback()
    }
}
