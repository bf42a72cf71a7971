/*
 * Shows a picture given by file path, asks the view model to analyze it, and shows either the
 * answer messages or an error panel. The launcher `start` puts the path, width and height into the
 * intent, and `onCreate` reads them, sizes the preview and starts analysis at once. The view
 * model's state triple drives the UI: `first` is the load state, `second` the message list, and
 * `third` a limit flag that switches the error panel between a VIP prompt and a network retry. The
 * selected flag on `tvAction`, set only on COMPLETE, decides whether a new analysis may start.
 */
package com.talvodex.aikeyboard.activity.picanswer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.activity.purchase.PurchaseActivity
import com.talvodex.aikeyboard.databinding.ActivityPicAnswerBinding
import com.talvodex.aikeyboard.models.Message
import com.talvodex.common.extensions.accountmanager.AccountManager
import unnamed.AiPictureViewModel
import unnamed.LoadState
import unnamed.MessageAdapter
import unnamed.StatusBarHelper
import unnamed.showToast

class PicAnswerActivity : BaseActivity<ActivityPicAnswerBinding>() {

    var path: String? = null
    private var adapter: MessageAdapter? = null
    /**
     * Width and height default to 100, so the preview ratio is 1.0 when the intent carries no
     * size.
     */
    private var width = 100
    private var height = 100
    private var items: MutableList<Message> = mutableListOf()
    val viewModel: AiPictureViewModel by viewModels()

    /**
     * The ratio is set inside `post` so it runs on the view's message queue after the current
     * layout pass. It does nothing while `path` is null. For example, 1080 by 1920 gives 1080 /
     * 1920 = 0.5625.
     */
    fun postAspectRatio() {
        if (path != null) {
            try {
                binding.aflPreview.post {
                    binding.aflPreview.setAspectRatio(width.toFloat() / height)
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Glide.with(binding.ivLoading).load(R.drawable.loading).into(binding.ivLoading)
        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setTransparentStatusBar(this)

        with(binding) {
            ivBack.setOnClickListener {
                // Each click handler turns off clicks for 500 ms so a double tap does not fire
                // twice.
                it.isClickable = false
                onBackPressedDispatcher.onBackPressed()
                it.postDelayed({
                    it.isClickable = true
                }, 500)
            }
            tvError.setOnClickListener {
                it.isClickable = false
                // A missing state counts as limited here, so tapping the error text retries
                // through `tvAction` only when a state exists and its limit flag is false.
                val isLimitSate = viewModel.state.value?.third ?: true
                if (isLimitSate.not()) {
                    tvAction.performClick()
                }
                it.postDelayed({
                    it.isClickable = true
                }, 500)
            }
            tvAction.setOnClickListener {
                it.isClickable = false
                // Unlike the error handler, a missing state counts as not limited here, so the
                // purchase screen opens only for a known limit with no VIP time left.
                val isLimitSate = viewModel.state.value?.third ?: false
                if (isLimitSate && AccountManager.getVIPRemainTime() <= 0) {
                    PurchaseActivity.start(this@PicAnswerActivity, "Pic")
                } else {
                    // The button is selected only after a COMPLETE state. A tap during PROCESSING
                    // therefore shows a waiting toast instead of starting a second analysis.
                    if (it.isSelected) {
                        // A null path is passed as an empty string.
                        viewModel.analyzeImage(path ?: "", this@PicAnswerActivity)
                    } else {
                        val toast = getString(R.string.toast_waiting)
                        showToast(toast)
                    }
                }
                it.postDelayed({
                    it.isClickable = true
                }, 500)
            }
        }

        // The extras are read after the listeners are set. This is fine because the listeners read
        // `path` only when clicked.
        path = intent.getStringExtra(KEY_PATH)
        width = intent.getIntExtra(KEY_WIDTH, 100)
        height = intent.getIntExtra(KEY_HEIGHT, 100)

        // The adapter starts with the empty `items` list, and COMPLETE later hands it the new
        // messages through `setMessages`.
        adapter = MessageAdapter(items)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this@PicAnswerActivity)

        Glide.with(this).load(path).into(binding.ivPreview)
        postAspectRatio()

        binding.tvError.text = Html.fromHtml(getString(R.string.network_error))
        viewModel.state.observe(this) {
            when (it.first) {
                LoadState.IDLE -> {

                }

                // While processing, the loader shows, and both the results and the error panel are
                // hidden.
                LoadState.PROCESSING -> {
                    with(binding) {
                        ivLoading.visibility = View.VISIBLE
                        tvLoading.visibility = View.VISIBLE
                        recyclerView.visibility = View.INVISIBLE
                        tvAction.isSelected = false
                        groupError.visibility = View.INVISIBLE
                    }
                }

                LoadState.COMPLETE -> {
                    with(binding) {
                        tvAction.isSelected = true
                        ivLoading.visibility = View.INVISIBLE
                        tvLoading.visibility = View.INVISIBLE
                        groupError.visibility = View.INVISIBLE
                        // A non-empty list shows the results. A null or empty list shows the error
                        // panel, and `third` chooses between the VIP prompt and the network retry
                        // text.
                        if (!it.second.isNullOrEmpty()) {
                            recyclerView.visibility = View.VISIBLE
                            adapter?.setMessages(it.second)
                            adapter?.notifyDataSetChanged()
                        } else {
                            groupError.visibility = View.VISIBLE
                            if (it.third) {
                                tvError.text = getString(R.string.trail_used_out_get_vip)
                                tvAction.text = getString(R.string.get_vip)
                            } else {
                                tvError.text = Html.fromHtml(getString(R.string.network_error))
                                tvAction.text = getString(R.string.onemore_answer)
                            }
                            recyclerView.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
        // Analysis starts on every `onCreate`, so recreating the activity runs it again.
        viewModel.analyzeImage(path ?: "", this)
    }

    companion object {
        val KEY_PATH = "key_path"
        val KEY_WIDTH = "key_width"
        val KEY_HEIGHT = "key_height"
        /**
         * The extra keys written here match the keys `onCreate` reads back.
         */
        fun start(context: Context, path: String, width: Int, height: Int) {
            val intent = Intent(context, PicAnswerActivity::class.java)
            intent.putExtra(KEY_PATH, path)
            intent.putExtra(KEY_WIDTH, width)
            intent.putExtra(KEY_HEIGHT, height)
            context.startActivity(intent)
        }
    }
}
