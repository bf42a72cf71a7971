/*
 * Runs a foreground media-projection service that mirrors the screen into an ImageReader. When
 * started with startCaptureAndAI set to 1, it hands the newest frame to
 * AiModeRepository.recognize. Each onStartCommand posts the foreground notification first. It
 * starts a projection only from the first intent that carries result data, and only then tries a
 * capture. For its whole life the service watches AiModeRepository.loadState and stops itself on
 * any change while capture is inactive. onDestroy releases the virtual display, the projection and
 * the reader.
 */
package com.valmetia.imemodule.service

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.lifecycle.Observer
import com.valmetia.imemodule.R
import unnamed.AiModeRepository
import unnamed.LoadState

/**
 * 截屏服务（媒体投影类型的前台服务）：拿到授权后把屏幕投到 ImageReader；带 startCaptureAndAI = 1 启动时
 * 取当前一帧交给 AiModeRepository.recognize；采集不再生效时停止投影并结束自己
 */
class ScreenCaptureService : Service() {
    private var projection: MediaProjection? = null
    private var display: VirtualDisplay? = null
    private var reader: ImageReader? = null
    /**
     * Runs on every loadState change; the service ends only if active is false at that moment.
     */
    private val stateObserver = Observer<LoadState> {
        if (!AiModeRepository.active) stopSelf()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        AiModeRepository.loadState.observeForever(stateObserver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 以前台服务启动后须立即调用 startForeground，且须先于 getMediaProjection
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW))
        val notification = Notification.Builder(this, CHANNEL).setSmallIcon(R.mipmap.ic_launcher).build()
        // Notification id 1 is used on every start, so repeated starts keep a single notification.
        startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
        val data = intent?.getParcelableExtra(EXTRA_RESULT_DATA, Intent::class.java)
        // A projection that is already running ignores later result data; a missing result code
        // defaults to RESULT_CANCELED.
        if (data != null && projection == null) {
            startProjection(intent.getIntExtra(EXTRA_RESULT_CODE, Activity.RESULT_CANCELED), data)
        }
        if (intent?.getIntExtra("startCaptureAndAI", 0) == 1) {
            // No frame is sent when no projection has started yet or the reader has no new image.
            captureFrame()?.let { onFrame(it) }
        }
        // If the system kills the service it is not recreated; a new start carrying result data is
        // needed.
        return START_NOT_STICKY
    }

    private fun startProjection(resultCode: Int, data: Intent) {
        val metrics = resources.displayMetrics
        // The reader matches the screen size in pixels and holds at most two images, so
        // acquireLatestImage can drop older frames.
        reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2)
        projection = getSystemService(MediaProjectionManager::class.java).getMediaProjection(resultCode, data)?.apply {
            // 系统或用户结束投影时，采集随之失效
            registerCallback(object : MediaProjection.Callback() {
                override fun onStop() {
                    AiModeRepository.active = false
                }
            }, Handler(Looper.getMainLooper()))
            display = createVirtualDisplay("ScreenCapture", metrics.widthPixels, metrics.heightPixels, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader?.surface, null, null)
        }
    }

    /** ImageReader 里最新的一帧，按行距去掉填充后转成屏幕大小的 Bitmap */
    private fun captureFrame(): Bitmap? = reader?.acquireLatestImage()?.use { image ->
        val plane = image.planes[0]
        // Rows may carry padding. With width 1080, rowStride 4352 and pixelStride 4, rowWidth is
        // 1088, so the buffer is copied into a 1088-wide bitmap and then cropped back to 1080; use
        // closes the Image afterwards.
        val rowWidth = plane.rowStride / plane.pixelStride
        val bitmap = Bitmap.createBitmap(rowWidth, image.height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(plane.buffer)
        Bitmap.createBitmap(bitmap, 0, 0, image.width, image.height)
    }

    /** 一帧屏幕画面交给识别（真机上来自 ImageReader） */
    fun onFrame(frame: Bitmap) {
        AiModeRepository.recognize(frame)
    }

    override fun onDestroy() {
        // The observer is removed so the repository no longer calls into this service; then the
        // display, projection and reader are released.
        AiModeRepository.loadState.removeObserver(stateObserver)
        display?.release()
        projection?.stop()
        reader?.close()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_RESULT_CODE = "resultCode"
        const val EXTRA_RESULT_DATA = "resultData"
        private const val CHANNEL = "screen_capture"
    }
}
