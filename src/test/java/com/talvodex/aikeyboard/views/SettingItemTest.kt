/*
 * Inflates fragment_profile under AppTheme and checks that its si_keyboard setting item shows the
 * title and icon set as XML attributes.
 */
package com.talvodex.aikeyboard.views

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.databinding.FragmentProfileBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingItemTest {
    @Test
    fun showsTheTitleAndIconGivenInXml() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // fragment_profile gives si_keyboard app:title and app:settingIcon.
        val item = FragmentProfileBinding.inflate(LayoutInflater.from(context)).siKeyboard

        assertEquals(context.getString(R.string.setting_keyboard), item.binding.title.text.toString())
        // createdFromResId ties the ImageView's drawable back to the resource it was loaded from.
        assertEquals(R.drawable.icon_setting, shadowOf(item.binding.ivIcon.drawable).createdFromResId)
    }
}
