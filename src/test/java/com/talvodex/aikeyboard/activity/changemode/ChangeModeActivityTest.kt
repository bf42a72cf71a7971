/*
 * Robolectric tests of the mode picker. Each test opens ChangeModeActivity and waits until the
 * list has loaded and the stored mode is highlighted. It then taps a row and checks three things:
 * the stored mode id, which rows are selected, and any toast or started activity. Selection is
 * read from the RecyclerView's laid-out children, mapped by adapter position into
 * AiModeRepository.modeList, so position 1 is id 1002 and position 2 is 1003. Whether a VIP mode
 * can be chosen depends only on the account refreshed before the screen opens.
 */
package com.talvodex.aikeyboard.activity.changemode

import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.purchase.PurchaseActivity
import com.talvodex.aikeyboard.idleUntil
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.model.UserInfo
import com.talvodex.common.extensions.model.WXLoginModel
import com.talvodex.common.extensions.network.TestBackend
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.modeId
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AiModeRepository

/** The mode grid against the stand-in's scene_list: 1001 and 1002 free, 1003 and 1004 VIP. */
@RunWith(RobolectricTestRunner::class)
class ChangeModeActivityTest {
    @Before
    fun backend() {
        // Only reads the property, before each test; the value is discarded.
        TestBackend.backend
    }

    /** Opens the screen and waits until the list has arrived and the stored mode is highlighted. */
    private fun open(): ChangeModeActivity {
        // setup drives the activity through create, start and resume.
        val act = Robolectric.buildActivity(ChangeModeActivity::class.java).setup().get()
        // Waiting on a list of exactly one id also proves that no other row is highlighted.
        idleUntil { selected(act) == listOf(BaseSharedPreference.modeId) }
        return act
    }

    /** The ids of the highlighted items. */
    private fun selected(act: ChangeModeActivity) = act.binding.rvMode!!.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.isSelected }
            .map { AiModeRepository.modeList.value!![rv.getChildAdapterPosition(it)].id }
    }

    private fun tap(act: ChangeModeActivity, position: Int) {
        act.binding.rvMode!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // The condition is already true, so this idles the main looper once and lets the click's
        // posted work run before the assertions.
        idleUntil { true }
    }

    @Test
    fun tappingAFreeModeMakesItCurrentAndHighlightsIt() {
        val act = open()
        // Position 1 is 1002, a free mode, so it becomes current with a success toast.
        tap(act, 1)
        assertEquals(1002, BaseSharedPreference.modeId)
        assertEquals(listOf(1002), selected(act))
        assertEquals(act.getString(R.string.change_mode_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNonVipTapOnAVipModeOpensPurchase() {
        val act = open()
        // Position 2 is 1003, a VIP mode. This user is not VIP, so the tap opens purchase, and
        // 1001 stays stored and highlighted.
        tap(act, 2)
        assertEquals(PurchaseActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertEquals(1001, BaseSharedPreference.modeId)
        assertEquals(listOf(1001), selected(act))
    }

    @Test
    fun aVipUserTappingAVipModeMakesItCurrent() {
        // Must run before open, so the screen sees the refreshed user when it loads.
        AccountManager.refreshUser(WXLoginModel(UserInfo("u1", "vip", ""), 86400, "s1"))
        val act = open()
        tap(act, 2)
        assertEquals(1003, BaseSharedPreference.modeId)
        assertEquals(listOf(1003), selected(act))
        // No activity is started, because a VIP user stays on this screen.
        assertEquals(null, shadowOf(act).nextStartedActivity)
    }

    @Test
    fun theStoredModeIdIsTheCurrentModeAfterTheRepositoryLoadsAgain() {
        // 1004 is a VIP mode; storing it before the list loads makes it current once the
        // repository loads.
        BaseSharedPreference.modeId = 1004
        open()
        assertEquals(1004, AiModeRepository.currentMode.value!!.id)
    }
}
