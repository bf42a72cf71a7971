/*
 * Opens the system screen-capture consent dialog on first creation. An approved result that
 * carries data turns AI mode on and passes the result code and data to ScreenCaptureService in the
 * foreground.
 */
package com.talvodex.aikeyboard.activity.permission

import android.app.Activity
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.valmetia.imemodule.service.ScreenCaptureService
import unnamed.AiModeRepository

/**
 * 键盘的 AI 面板从这里申请截屏权限：同意后采集生效，并把授权交给 ScreenCaptureService；拒绝则直接关闭
 */
class RequestPermissionActivity : ComponentActivity() {
    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * which the result API requires.
     */
    private val request = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            AiModeRepository.active = true
            startForegroundService(Intent(this, ScreenCaptureService::class.java)
                .putExtra(ScreenCaptureService.EXTRA_RESULT_CODE, result.resultCode)
                .putExtra(ScreenCaptureService.EXTRA_RESULT_DATA, result.data))
        }
        // Runs for approval and denial alike.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation because the pending result is redelivered to the new registration,
        // so launching again would open a second dialog.
        if (savedInstanceState == null) {
            request.launch(getSystemService(MediaProjectionManager::class.java).createScreenCaptureIntent())
        }
    }
}
