/*
 * Shows a flow-laid-out set of character tags the user can select, then stores the chosen tags on
 * the activity's AppStartupViewModel and moves on to SetKeyboardActivity. A built-in JSON list is
 * parsed into the adapter first and is replaced by whatever list characterTags later delivers.
 * TagAdapter reports selection changes through selectionListener, and updateActionState mirrors
 * them into tvAction's selected state. The action button reads that state to decide between
 * continuing and showing a toast. The skip button reaches the same next screen without writing any
 * tags.
 */
package com.talvodex.aikeyboard.activity.charactortag

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.activity.setkeyboard.SetKeyboardActivity
import com.talvodex.aikeyboard.databinding.ActivityCharactorTagBinding
import com.talvodex.common.extensions.logger.EventLogger
import com.talvodex.common.extensions.model.TagModel
import com.talvodex.common.extensions.utils.isChinaFlavor
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import unnamed.AppStartupViewModel
import unnamed.StatusBarHelper
import unnamed.TagAdapter
import unnamed.showToast

class CharactorTagActivity : BaseActivity<ActivityCharactorTagBinding>() {

    // Built-in list of selectable tags
    private val tagJson = """
        [
          {
            "id": 1,
            "type": 1,
            "name_en": "Worker",
            "name_ch": "打工人"
          },
          {
            "id": 2,
            "type": 1,
            "name_en": "Entrepreneur",
            "name_ch": "创业"
          },
          {
            "id": 3,
            "type": 1,
            "name_en": "Influencer",
            "name_ch": "网红"
          },
          {
            "id": 4,
            "type": 1,
            "name_en": "Freelancer",
            "name_ch": "自由职业"
          },
          {
            "id": 5,
            "type": 1,
            "name_en": "Student",
            "name_ch": "学生党"
          },
          {
            "id": 6,
            "type": 2,
            "name_en": "Pet Owner",
            "name_ch": "铲屎官"
          },
          {
            "id": 7,
            "type": 2,
            "name_en": "Music Enthusiast",
            "name_ch": "玩音乐"
          },
          {
            "id": 8,
            "type": 2,
            "name_en": "Runner",
            "name_ch": "跑步"
          },
          {
            "id": 9,
            "type": 2,
            "name_en": "Yoga/Pilates Practitioner",
            "name_ch": "瑜伽/普拉提"
          },
          {
            "id": 10,
            "type": 2,
            "name_en": "Tech Enthusiast",
            "name_ch": "数码"
          },
          {
            "id": 11,
            "type": 2,
            "name_en": "Foodie",
            "name_ch": "美食"
          },
          {
            "id": 12,
            "type": 2,
            "name_en": "Movie Buff",
            "name_ch": "影视"
          },
          {
            "id": 13,
            "type": 2,
            "name_en": "Bookworm",
            "name_ch": "看书"
          },
          {
            "id": 14,
            "type": 2,
            "name_en": "Cosplayer",
            "name_ch": "COS"
          },
          {
            "id": 15,
            "type": 2,
            "name_en": "Gamer",
            "name_ch": "王者荣耀"
          },
          {
            "id": 16,
            "type": 2,
            "name_en": "Traveler",
            "name_ch": "旅行"
          },
          {
            "id": 17,
            "type": 2,
            "name_en": "On a Diet",
            "name_ch": "减肥中"
          },
          {
            "id": 18,
            "type": 2,
            "name_en": "Building Muscle",
            "name_ch": "增肌中"
          },
          {
            "id": 19,
            "type": 2,
            "name_en": "Spicy Food Lover",
            "name_ch": "无辣不欢"
          },
          {
            "id": 20,
            "type": 2,
            "name_en": "Bubble Tea Lover",
            "name_ch": "爱喝奶茶"
          }
        ]
    """.trimIndent()

    /**
     * Assigned in onCreate from viewModels, so it must not be read before onCreate runs.
     */
    lateinit var mainViewModel: AppStartupViewModel

    val tagAdapter = TagAdapter()

    /**
     * Holds the parsed built-in tags: twenty entries with ids 1 to 20, five with type 1 and
     * fifteen with type 2.
     */
    private var tags: List<TagModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setTransparentStatusBar(this)

        // The anonymous TypeToken subclass keeps the List<TagModel> element type that erasure
        // would drop, so Gson builds TagModel objects rather than maps.
        tags = Gson().fromJson<List<TagModel>>(tagJson, object : TypeToken<List<TagModel>>() {}.type)

        if (isChinaFlavor) {
            binding.overseasView.visibility = View.GONE
        }
        // Resolves the lazy delegate at once; the ViewModel belongs to this activity's
        // ViewModelStore and so outlives configuration changes.
        mainViewModel = viewModels<AppStartupViewModel>().value

        binding.rvTag.adapter = tagAdapter.apply {
            // Each selection change recomputes tvAction's selected state, which the action click
            // handler uses as its gate.
            selectionListener = {
                updateActionState()
            }
        }
        // Wraps tags into rows of at most four, left-aligned, with the list sizing itself to its
        // content.
        binding.rvTag.layoutManager = FlowLayoutManager().apply {
            maxItemsPerLine(4)
            setAutoMeasureEnabled(true)
            setAlignment(Alignment.LEFT)
        }
        // The built-in tags show first. onTagsChanged replaces them once characterTags delivers a
        // list.
        tagAdapter.tags = tags

        mainViewModel.characterTags.observe(this) {
            onTagsChanged(it)
        }

        // Click handlers below ignore further clicks for 500 ms
        val tvAction = binding.tvAction
        tvAction.setOnClickListener {
            tvAction.isClickable = false
            // Selected only when at least one tag is chosen; otherwise the toast asks for a
            // selection and nothing is stored.
            if (binding.tvAction.isSelected) {
                // Stores a new list copied from the adapter's selection, so later taps in the
                // adapter do not alter what was saved.
                mainViewModel.userOption.tags = ArrayList(tagAdapter.selectedTags)

                mainViewModel.userOption.tags?.forEach {
                    // Logs one finishTag event per chosen tag, using its name_ch value.
                    EventLogger.finishTag(it.name_ch)
                }

                val intent = Intent(this@CharactorTagActivity, SetKeyboardActivity::class.java)
                startActivity(intent)
            } else {
                showToast(getString(R.string.at_least_one))
            }
            tvAction.postDelayed({ tvAction.isClickable = true }, 500L)
        }

        val ivBack = binding.ivBack
        ivBack.setOnClickListener {
            ivBack.isClickable = false
            onBackPressedDispatcher.onBackPressed()
            ivBack.postDelayed({ ivBack.isClickable = true }, 500L)
        }

        val tvSkip = binding.tvSkip
        tvSkip.setOnClickListener {
            tvSkip.isClickable = false
            // Skipping leaves userOption.tags as it was before this screen.
            EventLogger.clickSkip("tag")
            val intent = Intent(this@CharactorTagActivity, SetKeyboardActivity::class.java)
            startActivity(intent)
            tvSkip.postDelayed({ tvSkip.isClickable = true }, 500L)
        }
    }

    private fun onTagsChanged(tags: List<TagModel>?) {
        // A null emission is ignored, keeping whichever list is currently shown.
        tags?.let { tagAdapter.tags = it }
    }

    private fun updateActionState() {
        // isNullOrEmpty treats a null selection the same as an empty one, so the button stays
        // unselected.
        binding.tvAction.isSelected = !tagAdapter.selectedTags.isNullOrEmpty()
    }
}
