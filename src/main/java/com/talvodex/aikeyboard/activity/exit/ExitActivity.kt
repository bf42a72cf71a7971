/*
 * Screen that closes itself right after creation, showing no content.
 */
package com.talvodex.aikeyboard.activity.exit

import android.os.Bundle
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.databinding.ActivityExitBinding

/**
 * 启动后立即 [finish] 该页面
 */
class ExitActivity : BaseActivity<ActivityExitBinding>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so base setup still happens first.
        finish()
    }
}
