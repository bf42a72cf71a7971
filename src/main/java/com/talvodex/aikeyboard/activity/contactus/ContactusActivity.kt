/*
 * Shows a contact screen whose image comes from the contact_customer URL in the shared startup
 * view model's app config. onCreate gets that view model, sets the title and asks Glide for the
 * URL as a bitmap. When the bitmap arrives, showQrCode runs on the UI thread, sizes the image view
 * to the bitmap's aspect ratio and displays it.
 */
package com.talvodex.aikeyboard.activity.contactus

import android.graphics.Bitmap
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelLazy
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.databinding.ActivityContactusBinding
import unnamed.AppStartupViewModel
import unnamed.StatusBarHelper
import unnamed.ViewModelFactoryProvider
import unnamed.ViewModelStoreProvider
import unnamed.runIfAlive

class ContactusActivity : BaseActivity<ActivityContactusBinding>() {
    lateinit var mainViewModel: AppStartupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTransparentStatusBar(this)
        // Resolved at once through .value, so mainViewModel is assigned before the config is read
        // below.
        mainViewModel = ViewModelLazy(
            AppStartupViewModel::class,
            ViewModelStoreProvider(this),
            ViewModelFactoryProvider(this)
        ).value
        // If the config has no value yet or has no contact URL, the title stays as it is and no
        // image is requested.
        mainViewModel.appConfig.value?.contact_customer?.let { url ->
            binding.tvTitle.setText(title)
            runIfAlive(this) {
                Glide.with(this).asBitmap().load(url).into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        runOnUiThread {
                            showQrCode(resource)
                        }
                    }
                })
            }
        }
    }

    // Sizes the QR code view to the bitmap's aspect ratio before showing it.
    private fun showQrCode(bitmap: Bitmap?) {
        if (bitmap != null) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.root)
            // A width of 0 lets the constraints size the view, which the dimension ratio needs in
            // order to take effect.
            constraintSet.constrainWidth(R.id.iv_qrcode, SizeUtils.dp2px(0F))
            // For a 300x600 bitmap the ratio is "300:600", so the view's height becomes twice its
            // width.
            constraintSet.setDimensionRatio(R.id.iv_qrcode, "${bitmap.width}:${bitmap.height}")
            constraintSet.applyTo(binding.root)
            binding.ivQrcode.setImageBitmap(bitmap)
        }
    }
}
