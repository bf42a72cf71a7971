/*
 * Shows a single unlock button inside the keyboard. The button opens this package's purchase
 * activity, tagged with the entry point "UnlockContent" for shared preferences and logging.
 */
package com.valmetia.imemodule.view.keyboard.extracontainer

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvodex.common.extensions.logger.EventLogger
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.vipFromWhere
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.container.BaseContainer

@SuppressLint("ViewConstructor")
class PurchaseContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {
    private var rootView: View? = null
    init {
        initViews(context)
        setOnThemeChangeListener {
        }
    }

    private fun initViews(context: Context) {
        ThemeManager.activeTheme
        rootView = LayoutInflater.from(context).inflate(R.layout.container_purchase, this, false)
        // Every tap goes straight to purchase, with no account or mode checks.
        rootView?.findViewById<TextView>(R.id.tv_unlock)?.setOnClickListener {
            gotoPurchase("UnlockContent")
        }
        addView(rootView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }

    /**
     * Starts the purchase activity as a new task, then stores the entry point and logs the page
     * view. Those two steps run only if the launch did not throw, and any exception is caught.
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
            context.startActivity(intent)
            BaseSharedPreference.vipFromWhere = from
            EventLogger.showVIPPage(from)
        } catch (e: Exception) {
            StringBuilder("gotoPurchase: ").append(e.message)
        }
    }

}
