/*
 * Shows a help screen as a vertical list of guide entries, picking one of two lists by the
 * showAIFeature preference. Both lists are built lazily from string and image resources, and only
 * the chosen one is built. In onCreate, the chosen list is completed and then handed to a single
 * GuideBookAdapter. Outside the China flavor, the AI list also gets a closing contact entry built
 * from the user id and support email. The back arrow ignores repeated taps for half a second.
 */
package com.talvodex.aikeyboard.activity.guidebook

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.databinding.ActivityGuideBookBinding
import com.talvodex.aikeyboard.models.GuideModel
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.showAIFeature
import com.talvodex.common.extensions.utils.isChinaFlavor
import unnamed.ImageIds
import unnamed.StatusBarHelper
import unnamed.GuideBookAdapter
import unnamed.SUPPORT_EMAIL

class GuideBookActivity : BaseActivity<ActivityGuideBookBinding>() {
    /**
     * Lazy, so getString runs on first read in onCreate, once the activity has its context;
     * reading it in a field initializer would be too early.
     */
    private val aiGuideModels by lazy { buildAiGuides() }
    private val normalGuideModels by lazy { buildNormalGuides() }

    /**
     * One adapter instance per activity, created on first use in onCreate.
     */
    private val adapter by lazy { createAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setTransparentStatusBar(this)
        binding.recyclerView.adapter = adapter
        // Entry counts: AI outside the China flavor gives 8 (7 built plus the contact entry), AI
        // in China gives 7, and without AI gives 5.
        if (BaseSharedPreference.showAIFeature) {
            if (!isChinaFlavor) {
                // Appended to the same mutable list the adapter receives next, so the contact
                // entry is always last and text-only (image 0).
                aiGuideModels.add(
                    GuideModel(
                        getString(R.string.other_questions),
                        getString(R.string.other_des, AccountManager.getUserId(), SUPPORT_EMAIL),
                        0
                    )
                )
            }

            // Assigned only after the optional append, so the adapter gets the finished list.
            adapter.items = aiGuideModels
        } else {
            adapter.items = normalGuideModels
        }

        // Vertical and not reversed, so the screen shows entries in the order the build methods
        // add them.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.ivBack.setOnClickListener {
            // The arrow is made unclickable before dispatching back and re-enabled 500 ms later,
            // so a quick second tap is not handled as a click.
            binding.ivBack.isClickable = false
            onBackPressedDispatcher.onBackPressed()
            binding.ivBack.postDelayed({
                binding.ivBack.isClickable = true
            }, 500)
        }
    }

    /**
     * No constructor arguments; the items are set later in onCreate.
     */
    private fun createAdapter(): GuideBookAdapter {
        return GuideBookAdapter()
    }

    /**
     * Same as the AI list without its two ImageIds entries (how-to-use and function-failed).
     * Keep the shared entries in the same order in both lists.
     */
    private fun buildNormalGuides(): MutableList<GuideModel> {
        // The image steps pass an empty string as content and show only a title and picture.
        val models = mutableListOf<GuideModel>().apply {
            // The third argument is a drawable id here, also an ImageIds id in the AI list, or 0 for
            // text-only entries.
            add(
                GuideModel(
                    getString(R.string.guide_one),
                    "",
                    R.drawable.guide_step_one
                )
            )

            add(
                GuideModel(
                    getString(R.string.guide_two_title),
                    "",
                    R.drawable.guide_step_two
                )
            )

            // From here on, entries carry content text and no image, matching the text-only tail
            // of the AI list.
            add(
                GuideModel(
                    getString(R.string.guide_four_title),
                    getString(R.string.guide_four_content),
                    0
                )
            )
            add(
                GuideModel(
                    getString(R.string.guide_five_title),
                    getString(R.string.guide_five_content),
                    0
                )
            )
            add(
                GuideModel(
                    getString(R.string.guide_six_title),
                    getString(R.string.guide_six_content),
                    0
                )
            )
        }

        // Returned as MutableList to match buildAiGuides; only the AI list is appended to in
        // onCreate.
        return models
    }

    /**
     * Entries are shown in this order. The two ImageIds entries sit between the image steps and the
     * text-only steps.
     */
    private fun buildAiGuides(): MutableList<GuideModel> {
        // Seven entries: two drawable steps, two ImageIds steps, then three text-only steps.
        val models = mutableListOf<GuideModel>().apply {
            add(
                GuideModel(
                    getString(R.string.guide_one),
                    "",
                    R.drawable.guide_step_one
                )
            )

            add(
                GuideModel(
                    getString(R.string.guide_two_title),
                    "",
                    R.drawable.guide_step_two
                )
            )

            // Takes its image from ImageIds rather than R.drawable.
            add(
                GuideModel(
                    getString(R.string.guide_three_title),
                    "",
                    ImageIds.guide_ai_how_to_use
                )
            )

            add(
                GuideModel(
                    getString(R.string.guide_function_failed),
                    "",
                    ImageIds.guide_book_function_failed
                )
            )

            add(
                GuideModel(
                    getString(R.string.guide_four_title),
                    getString(R.string.guide_four_content),
                    0
                )
            )
            add(
                GuideModel(
                    getString(R.string.guide_five_title),
                    getString(R.string.guide_five_content),
                    0
                )
            )
            add(
                GuideModel(
                    getString(R.string.guide_six_title),
                    getString(R.string.guide_six_content),
                    0
                )
            )
        }

        return models
    }
}
