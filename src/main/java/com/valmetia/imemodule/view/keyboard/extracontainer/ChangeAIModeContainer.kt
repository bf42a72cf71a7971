/*
 * Shows the AI modes as a two-column grid and lets the user pick one, writing the choice to the
 * repository's current mode. When an account with no VIP time left taps a VIP mode, it is sent to
 * purchase instead. The grid follows the repository: its items are reloaded on attach, and its
 * selected position follows currentMode through an observer registered while attached.
 */
package com.valmetia.imemodule.view.keyboard.extracontainer

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.logger.EventLogger
import com.talvodex.common.extensions.model.AIModeItem
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.vipFromWhere
import com.talvodex.common.extensions.utils.isChinaFlavor
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import unnamed.AiModeRepository
import unnamed.KeyboardSwitcher
import unnamed.ModeAdapter
import unnamed.PurchaseType

@SuppressLint("ViewConstructor")
class ChangeAIModeContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {
    private var rootView: View? = null
    private var modeList: RecyclerView? = null
    private val modeObserver = Observer<AIModeItem> { updateSelection(it) }
    init {
        initViews(context)
        setOnThemeChangeListener {
            // A theme change only rebinds the existing items; the adapter itself is kept.
            refreshAdapter()
        }
    }

    private fun initViews(context: Context) {
        ThemeManager.activeTheme
        rootView = LayoutInflater.from(context).inflate(R.layout.container_change_mode, this, false)
        modeList = rootView?.findViewById(R.id.rv_mode)
        modeList?.layoutManager = GridLayoutManager(context, 2)
        modeList?.let { it ->
            val modeAdapter = ModeAdapter(context, AiModeRepository.modeList.value ?: arrayListOf())
            modeAdapter.setListener { _, _, position ->
                val item = AiModeRepository.modeList.value?.getOrNull(position)
                EventLogger.clickMode(item?.name_ch ?: "")
                // Purchase is shown when no VIP time remains and the mode is VIP or missing.
                // Example: remaining time 0 with is_vip 1 goes to purchase, while is_vip 0 posts
                // the mode. With VIP time left, any item is posted.
                if (AccountManager.getVIPRemainTime() <= 0 && (item == null || item.is_vip != 0)) {
                    // 非会员点击会员模式时跳转购买
                    if (isChinaFlavor) {
                        KeyboardSwitcher.instance.switchKeyboard(PurchaseType.PURCHASE_WITH_PRICE)
                    } else {
                        gotoPurchase("Mode")
                    }
                } else {
                    // postValue delivers later on the main thread, so the grid's selection changes
                    // through modeObserver, not here.
                    AiModeRepository.currentMode.postValue(item)
                }
            }
            it.adapter = modeAdapter
        }
        addView(rootView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        // Removed when the container leaves the window and added again when it is attached
        AiModeRepository.currentMode.observeForever(modeObserver)
    }

    /**
     * Stores the entry point in shared preferences before starting the purchase activity as a new
     * task, then logs the page view. Any exception from these steps is caught.
     */
    private fun gotoPurchase(from: String) {
        try {
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setComponent(
                ComponentName(
                    context.packageName,
                    "com.talvodex.aikeyboard.activity.purchase.PurchaseActivity"
                )
            )
            BaseSharedPreference.vipFromWhere = from
            context.startActivity(intent)
            EventLogger.showVIPPage(from)
        } catch (e: Exception) {
            StringBuilder("gotoPurchase: ").append(e.message)
        }
    }

    private fun refreshAdapter() {
        modeList?.adapter?.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebinds, then replaces the adapter's items with the repository's latest list so modes
        // loaded while detached appear.
        refreshAdapter()
        (modeList?.adapter as ModeAdapter).setItems(AiModeRepository.modeList.value ?: arrayListOf())
        (modeList?.adapter as ModeAdapter).notifyDataSetChanged()
        AiModeRepository.currentMode.observeForever(modeObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AiModeRepository.currentMode.removeObserver(modeObserver)
    }

    /**
     * indexOf gives -1 for a mode not in the list; 0 is used only when the list itself is null.
     */
    private fun updateSelection(mode: AIModeItem) {
        (modeList?.adapter as? ModeAdapter)?.setSelectedPosition(AiModeRepository.modeList.value?.indexOf(mode) ?: 0)
    }
}
