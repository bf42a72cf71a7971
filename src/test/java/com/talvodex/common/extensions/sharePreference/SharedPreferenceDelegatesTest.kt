/*
 * Declares test-only extension properties on BaseSharedPreference through each typed read-write
 * delegate. It checks defaults, what lands in the underlying SharedPreferences, and when the read
 * and write callbacks fire, using the writes and reads lists.
 */
package com.talvodex.common.extensions.sharePreference

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedPreferenceDelegatesTest {
    private val writes = mutableListOf<Any>()
    private val reads = mutableListOf<Any>()
    /**
     * The read callback records each value read and the write callback each value written; both
     * lists belong to this test instance.
     */
    private var BaseSharedPreference.count: Int by IntSPReadWriteDelegate("count", 7, { _, v -> reads.add(v) }, { _, _, v -> writes.add(v) })
    private var BaseSharedPreference.flag: Boolean by BooleanSPReadWriteDelegate("flag", true)
    private var BaseSharedPreference.name: String by StringSPReadWriteDelegate("name", "none", onWriteValue = { _, _, v -> writes.add(v) })
    private var BaseSharedPreference.since: Long by LongSPReadWriteDelegate("since", 5L)
    private var BaseSharedPreference.tags: LinkedHashSet<String> by StringSetSPReadWriteDelegate("tags", onWriteValue = { _, _, v -> writes.add(v) })

    @Test
    fun unsetKeysReadTheirDefaults() = with(BaseSharedPreference) {
        assertEquals(listOf(7, true, "none", 5L, linkedSetOf<String>()), listOf(count, flag, name, since, tags))
        assertEquals(1001, modeId)
        assertEquals("{}", loginInfo)
    }

    @Test
    fun writtenValuesAreStoredUnderTheKeyAndReadBack() = with(BaseSharedPreference) {
        count = 3; flag = false; name = "x"; since = 9L; tags = linkedSetOf("a", "b")
        val prefs = preference!!
        // The raw preference store must hold each value under the key given to its delegate.
        assertEquals(listOf(3, false, "x", 9L, setOf("a", "b")),
            listOf(prefs.getInt("count", 0), prefs.getBoolean("flag", true), prefs.getString("name", ""), prefs.getLong("since", 0), prefs.getStringSet("tags", null)))
        // The stored set comes back as a LinkedHashSet through the delegate.
        assertEquals(listOf(3, false, "x", 9L, linkedSetOf("a", "b")), listOf(count, flag, name, since, tags))
    }

    @Test
    fun onlyAChangedValueIsWrittenAgainButASetAlwaysIs() = with(BaseSharedPreference) {
        count = 3; count = 3; name = "x"; name = "x"; tags = linkedSetOf("a"); tags = linkedSetOf("a")
        // count and name are written only once each, since the repeat equals the stored value; the
        // set is written both times.
        assertEquals(listOf(3, "x", linkedSetOf("a"), linkedSetOf("a")), writes)
        assertEquals(3, count)
        // Only the explicit read above fires onReadValue; none of the setter calls did.
        assertEquals(listOf<Any>(3), reads)
    }
}
