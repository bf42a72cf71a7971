/*
 * Preference that opens a full-screen dialog with a live keyboard preview above a grid of every
 * theme. A new custom theme goes: pick an image, copy it into customThemeDir, crop it, copy the
 * crop over the output file, choose a brightness, then saveCustomTheme and add it to the list.
 * Editing enters the same flow at the crop step. The draft field carries the theme between the
 * asynchronous result callbacks, and release unregisters both launchers when the dialog is
 * dismissed.
 */
package com.valmetia.imemodule.view.preference

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.preference.Preference
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.keyboard.KeyboardPreviewView
import unnamed.ThemeChooserItem
import unnamed.ThemeListAdapter
import unnamed.dp
import java.io.File
import java.util.UUID

/**
 * 设置页的主题项：点开主题页
 */
class ThemeSelectPreference(context: Context, defaultValue: Theme) : Preference(context) {
    init {
        setDefaultValue(defaultValue.key)
    }

    override fun onClick() {
        // Walks the ContextWrapper chain to the first ComponentActivity, whose result registry the
        // launchers need. first() throws if there is none.
        val activity = generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<ComponentActivity>().first()
        // Each click creates a new screen, which registers its launchers again under the same
        // fixed keys.
        val screen = ThemeScreen(activity)
        Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar).apply {
            setContentView(screen.root)
            // Dismissal frees the keyed registrations, so the next click can register them again.
            setOnDismissListener { screen.release() }
        }.show()
    }

    /**
     * 主题页：上方预览当前键盘，下方列出全部主题；点一项应用，自定义主题可新建（选图、裁剪、定亮度）、编辑与长按删除
     */
    private class ThemeScreen(private val activity: ComponentActivity) : ThemeListAdapter() {
        /**
         * Refreshed through refresh() whenever the active theme or the list changes.
         */
        private val preview = KeyboardPreviewView(activity)

        // 正在新建或编辑的自定义主题
        private var draft: Theme.Custom? = null

        /**
         * Registered without a lifecycle owner, so the registration lasts until release.
         */
        private val cropper = activity.activityResultRegistry.register("ime_theme_crop", CropImageContract()) { result ->
            val theme = draft ?: return@register
            // A cancelled or failed crop leaves the files and the list untouched.
            if (!result.isSuccessful) return@register
            // The cropped image overwrites croppedFilePath, replacing the earlier crop when
            // editing.
            activity.contentResolver.openInputStream(result.uriContent!!)!!.use { input ->
                File(theme.background.croppedFilePath).outputStream().use { input.copyTo(it) }
            }
            // The crop rectangle is kept so a later edit reopens the cropper on the same area.
            askBrightness(theme.copy(background = theme.background.copy(cropRect = result.cropRect)))
        }

        private val picker = activity.activityResultRegistry.register("ime_theme_pick", ActivityResultContracts.GetContent()) { uri ->
            uri ?: return@register
            // One random key names both the source copy (key.src) and the cropped output
            // (key.png).
            val key = "custom-${UUID.randomUUID()}"
            val src = File(ThemeManager.customThemeDir, "$key.src")
            // The picked image is copied into app storage so later edits can crop it again from
            // the source.
            activity.contentResolver.openInputStream(uri)!!.use { input -> src.outputStream().use { input.copyTo(it) } }
            // A new theme has no crop rectangle, so the cropper opens with its default window.
            crop(Theme.Custom(key, Theme.Custom.CustomBackground(File(ThemeManager.customThemeDir, "$key.png").path, src.path, cropRect = null)))
        }

        /**
         * Preview on top, then the add-custom item, then the grid, which takes the remaining
         * height (height 0, weight 1).
         */
        val root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(preview)
            addView(ThemeChooserItem(activity).root.apply { setOnClickListener { onAddCustomTheme() } })
            addView(RecyclerView(activity).apply {
                layoutManager = GridLayoutManager(activity, 2)
                adapter = this@ThemeScreen
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }

        init {
            // This screen is its own adapter. Themes are loaded once here, and later changes go
            // through addTheme and removeTheme.
            setThemes(ThemeManager.allThemes())
            refresh()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = super.onCreateViewHolder(parent, viewType).apply {
            // Every cell is forced to full width and 96 dp tall.
            itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 96.dp)
        }

        override fun onAddCustomTheme() = picker.launch("image/*")

        /**
         * Editing goes straight to the cropper with the theme's existing source file and crop
         * rectangle.
         */
        override fun onEditCustomTheme(theme: Theme.Custom) = crop(theme)

        override fun onDeleteCustomTheme(theme: Theme.Custom) {
            ThemeManager.deleteCustomTheme(theme)
            // The theme is removed from storage first, then from the list; refresh then marks the
            // active theme again.
            removeTheme(theme.key)
            refresh()
        }

        override fun onApplyTheme(theme: Theme) {
            ThemeManager.setActiveTheme(theme)
            refresh()
        }

        private fun refresh() {
            // Only the active theme is passed for the selection; both other arguments are null.
            updateSelection(ThemeManager.activeTheme, null, null)
            preview.setTheme(ThemeManager.activeTheme)
        }

        private fun crop(theme: Theme.Custom) {
            // Kept for the cropper callback, which receives only the crop result.
            draft = theme
            // A null rectangle leaves the cropper's default window.
            val options = CropImageOptions().apply { initialCropWindowRectangle = theme.background.cropRect }
            cropper.launch(CropImageContractOptions(Uri.fromFile(File(theme.background.srcFilePath)), options))
        }

        private fun askBrightness(theme: Theme.Custom) {
            val seekBar = SeekBar(activity).apply {
                max = 100
                // A 0 to 100 slider that starts at the theme's current brightness.
                progress = theme.background.brightness
            }
            AlertDialog.Builder(activity).setTitle(R.string.ime_theme_brightness).setView(seekBar)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val saved = theme.copy(background = theme.background.copy(brightness = seekBar.progress))
                    // An edited theme with the same key is removed first, so addTheme does not
                    // list it twice.
                    if (indexOfTheme(saved) >= 0) removeTheme(saved.key)
                    // Saved before it is added, so the list shows only themes already in storage.
                    ThemeManager.saveCustomTheme(saved)
                    addTheme(saved)
                    refresh()
                }
                .setNegativeButton(android.R.string.cancel, null).show()
        }

        fun release() {
            // Called from the dialog's dismiss listener to free both keyed registrations.
            picker.unregister()
            cropper.unregister()
        }
    }
}
