/*
 * Runs the home screen: three entry buttons locked for a moment after each tap, a looping guide
 * video with banner text that follows playback position, and an image picker whose result opens
 * the picture-answer screen. AI-related views are shown or hidden from the showAIFeature
 * preference whenever the shared view model's appConfig emits. The player is built only if that
 * preference is on when the view is created. A main-thread handler polls the player every 100 ms.
 * A player listener starts and stops that polling as playback starts and stops, and onDestroyView
 * stops polling and releases the player.
 */
package com.talvodex.aikeyboard.activity.main.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.viewModels
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.BaseFragment
import com.talvodex.aikeyboard.activity.changemode.ChangeModeActivity
import com.talvodex.aikeyboard.activity.picanswer.PicAnswerActivity
import com.talvodex.aikeyboard.activity.trycase.TrycaseActivity
import com.talvodex.aikeyboard.databinding.FragmentHomeBinding
import com.talvodex.common.extensions.logger.EventLogger
import com.talvodex.common.extensions.model.AppConfig
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.showAIFeature
import unnamed.AppStartupViewModel
import unnamed.BitmapLoader

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    private lateinit var mainViewModel: AppStartupViewModel

    /**
     * Registered in onCreate, as the result API requires before the fragment starts. launchPicker
     * uses it, and onDestroy unregisters it.
     */
    private lateinit var pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest>

    /**
     * Stays null unless initPlayer ran, so the pause, resume and destroy handling does nothing for
     * the player when the AI feature was off.
     */
    var exoPlayer: ExoPlayer? = null
        private set
    var handler: Handler? = null
        private set
    /**
     * Created together with handler in initPlayer. It reposts itself every 100 ms until it is
     * removed from handler.
     */
    var rotationRunnable: Runnable? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickMediaLauncher = registerForActivityResult(PickVisualMedia()) { uri ->
            onImagePicked(uri)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        pickMediaLauncher.unregister()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The runnable reposts itself with no end and writes to the binding's text views, so it
        // has to be removed when the view goes away.
        rotationRunnable?.let { handler?.removeCallbacks(it) }
        exoPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing makes isPlaying false, so the listener from initPlayer also stops banner
        // polling. onResume starts both again.
        exoPlayer?.setPlayWhenReady(false)
    }

    override fun onResume() {
        super.onResume()
        exoPlayer?.setPlayWhenReady(true)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        mainViewModel = requireActivity().viewModels<AppStartupViewModel>().value

        // Each button gets its own listener that locks it for 500 ms after a click, so fast
        // repeated taps launch only once.
        binding.tvAction.setOnClickListener(TryCaseClickListener(binding.tvAction, 500L, this))

        binding.llPic.setOnClickListener(ScreenshotClickListener(binding.llPic, 500L, this))

        binding.llMode.setOnClickListener(ChangeModeClickListener(binding.llMode, 500L, this))

        val configLiveData = mainViewModel.appConfig
        // Runs on every appConfig emission, but the visibility decision reads the preference, not
        // the emitted config.
        configLiveData.observe(
            viewLifecycleOwner) { config -> updateAiFeatureVisibility(config) }

        // Checked only once per view creation. If showAIFeature turns on later, the player area
        // becomes visible without a player behind it.
        if (BaseSharedPreference.showAIFeature) {
            initPlayer()
        }
    }

    fun initPlayer() {
        exoPlayer = ExoPlayer.Builder(requireContext()).build()

        val uri = RawResourceDataSource.buildRawResourceUri(R.raw.guide)
        val dataSpec = DataSpec(uri)
        val rawResourceDataSource = RawResourceDataSource(requireContext())
        // The raw resource is opened only to get its resolved uri for the media item and is closed
        // right after. The player then reads the media on its own.
        rawResourceDataSource.open(dataSpec)

        exoPlayer?.setMediaItem(MediaItem.fromUri(rawResourceDataSource.uri!!))
        rawResourceDataSource.close()
        exoPlayer?.prepare()
        // Loops forever, so the position drops back to 0 on every restart and the banner returns
        // to its first text.
        exoPlayer?.setRepeatMode(Player.REPEAT_MODE_ALL)

        binding.playerView.player = exoPlayer
        exoPlayer?.setPlayWhenReady(true)

        handler = Handler(Looper.getMainLooper())
        rotationRunnable = object : Runnable {
            override fun run() {
                val currentPosition = exoPlayer?.currentPosition ?: 0L
                // Position is in milliseconds, and a null player counts as 0. For example, 5000 ms
                // shows the first text pair and 8001 ms shows the second.
                if (currentPosition <= 8000) {
                    binding.tvBanner.text = getString(R.string.many_scenes)
                    binding.tvBannerDes.text = getString(R.string.support_love_and_job)
                } else {
                    binding.tvBanner.text = getString(R.string.improve_writing)
                    binding.tvBannerDes.text = getString(R.string.love_mouthpiece)
                }
                handler?.postDelayed(this, 100)
            }
        }

        // Polling starts at once, before any playing state is reported. After that, the listener
        // below posts the runnable or removes every pending copy of it as the playing state
        // changes.
        handler?.post(rotationRunnable!!)
        exoPlayer?.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    rotationRunnable?.let { handler?.post(it) }
                } else {
                    rotationRunnable?.let { handler?.removeCallbacks(it) }
                }
            }
        })
    }

    fun launchPicker() {
        // ImageOnly limits the picker to images. The chosen uri arrives through the callback
        // registered in onCreate.
        pickMediaLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }

    private fun updateAiFeatureVisibility(config: AppConfig?) {
        // With the feature off, the AI entries keep their space (INVISIBLE), the player area
        // leaves the layout (GONE) and a keyboard image takes its place. With the feature on, all
        // of this is reversed.
        if (!BaseSharedPreference.showAIFeature) {
            binding.tvMore.visibility = View.INVISIBLE
            binding.llPic.visibility = View.INVISIBLE
            binding.llMode.visibility = View.INVISIBLE
            binding.cslPlayer.visibility = View.GONE
            binding.ivKeyboard.visibility = View.VISIBLE
        } else {
            binding.tvMore.visibility = View.VISIBLE
            binding.llPic.visibility = View.VISIBLE
            binding.llMode.visibility = View.VISIBLE
            binding.cslPlayer.visibility = View.VISIBLE
            binding.ivKeyboard.visibility = View.GONE
        }
    }

    private fun onImagePicked(uri: Uri?) {
        // A null uri means the picker was dismissed, so nothing opens. Otherwise the pair's second
        // element goes to PicAnswerActivity together with the first element's width and height.
        if (uri != null) {
            val pair = BitmapLoader.decode(uri)
            PicAnswerActivity.start(
                requireContext(),
                pair.second,
                pair.first.width,
                pair.first.height
            )
        }
    }

    /**
     * Makes target unclickable before starting TrycaseActivity and posts a reset after delay
     * milliseconds. Taps inside that window are dropped. The fragment reference is used only to
     * get a context.
     */
    class TryCaseClickListener(
        private val target: View,
        private val delay: Long,
        private val fragment: HomeFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            target.isClickable = false
            TrycaseActivity.start(fragment.requireContext())
            target.postDelayed(TryCaseResetRunnable(target), delay)
        }

        /**
         * Makes target clickable again. This is the only place the lock from onClick is released.
         */
        class TryCaseResetRunnable(private val target: View) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }

    /**
     * Uses the same lock-and-reset pattern. It logs the upload-screenshot event and then opens the
     * picker through the fragment.
     */
    class ScreenshotClickListener(
        private val target: View,
        private val delay: Long,
        private val fragment: HomeFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            target.isClickable = false
            EventLogger.clickUploadScreenshot()
            fragment.launchPicker()
            target.postDelayed(ScreenshotResetRunnable(target), delay)
        }

        /**
         * Releases the lock taken in onClick once the delay has passed.
         */
        class ScreenshotResetRunnable(private val target: View) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }

    /**
     * Uses the same lock-and-reset pattern. It logs the switch-mode event and then starts
     * ChangeModeActivity.
     */
    class ChangeModeClickListener(
        private val target: View,
        private val delay: Long,
        private val fragment: HomeFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            target.isClickable = false
            EventLogger.clickSwitchMode()
            ChangeModeActivity.start(fragment.requireContext())
            target.postDelayed(ChangeModeResetRunnable(target), delay)
        }

        /**
         * Makes target clickable again after the delay, ending the lock from onClick.
         */
        class ChangeModeResetRunnable(private val target: View) : Runnable {
            override fun run() {
                target.isClickable = true
            }
        }
    }
}
