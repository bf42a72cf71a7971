/*
 * Lets the user pick an AI mode from a two-column grid backed by the shared AiModeRepository. The
 * repository's modeList LiveData feeds refreshModes, which refills the ModeAdapter and toggles the
 * empty view. Its currentMode LiveData feeds selectCurrentMode, which highlights the matching
 * item. A tap goes through onItemClick, which sends users without VIP time to PurchaseActivity for
 * VIP items, or writes the tapped item into currentMode. That write flows back through the
 * currentMode observer to move the highlight.
 */
package com.talvodex.aikeyboard.activity.changemode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.activity.purchase.PurchaseActivity
import com.talvodex.aikeyboard.databinding.ActivityChangeModeBinding
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.model.AIModeItem
import unnamed.AiModeRepository
import unnamed.ModeAdapter
import unnamed.StatusBarHelper
import unnamed.showToast

class ChangeModeActivity : BaseActivity<ActivityChangeModeBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ChangeModeActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setTransparentStatusBar(this)

        val modeRepository = AiModeRepository
        modeRepository.loadSceneConfig()

        binding.rvMode?.layoutManager = GridLayoutManager(this, 2)
        // The adapter is attached before the observers below because refreshModes casts it to
        // ModeAdapter with a plain as, which would throw on a null adapter.
        binding.rvMode?.adapter = ModeAdapter(this, modeRepository.modeList.value ?: arrayListOf(), true).apply {
            setListener { adapter, v, i ->
                onItemClick(this@ChangeModeActivity, adapter, v, i)
            }
        }
        modeRepository.modeList.observe(this) {
            refreshModes(it)
        }
        modeRepository.currentMode.observe(this) {
            selectCurrentMode(it)
        }

        // Debounced back button: further clicks are ignored for 500 ms
        val ivBack = binding.ivBack
        ivBack.setOnClickListener {
            ivBack.isClickable = false
            onBackPressedDispatcher.onBackPressed()
            ivBack.postDelayed({ ivBack.isClickable = true }, 500L)
        }
    }

    fun onItemClick(act: ChangeModeActivity, adapter: RecyclerView.Adapter<*>, v: View, i: Int) {
        val modeRepository = AiModeRepository
        val aiModeItem = modeRepository.modeList.value?.getOrNull(i)
        // Example: with no VIP time left, an item whose is_vip is 0 is selectable, while one with
        // is_vip 1 opens purchase. A tap past the end of the list, which gives a null item, also
        // opens purchase.
        if (AccountManager.getVIPRemainTime() <= 0 && (aiModeItem == null || aiModeItem.is_vip != 0)) {
            PurchaseActivity.start(act, "Mode")
        } else {
            modeRepository.currentMode.value = modeRepository.modeList.value?.get(i)
            showToast(act.getString(R.string.change_mode_success))
        }
    }

    fun refreshModes(list: List<AIModeItem>?) {
        (binding.rvMode?.adapter as ModeAdapter).setItems(list ?: emptyList())
        (binding.rvMode?.adapter as ModeAdapter).notifyDataSetChanged()

        binding.emptyView.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
    }

    fun selectCurrentMode(currentMode: AIModeItem?) {
        val modeAdapter = binding.rvMode?.adapter
        if (modeAdapter is ModeAdapter) {
            val modeRepository = AiModeRepository
            // A null list falls back to index 0, while a mode absent from the list gives indexOf's
            // -1, which is passed on unchanged.
            val index = modeRepository.modeList.value?.indexOf(currentMode) ?: 0
            modeAdapter.setSelectedPosition(index)
        }
    }
}
