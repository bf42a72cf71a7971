/*
 * Displays a web page in a WebView, taking the address and a flag for an extra decline button from
 * Intent extras that the companion's start sets. onCreate styles the status bar, then reads the
 * extras, then sets up the WebView, so both fields are filled before setupWebView reads them. Any
 * SSL error cancels the page load. The decline button clears the stored terms agreement and
 * returns to MainActivity.
 */
package com.talvodex.aikeyboard.activity.webview

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.activity.main.MainActivity
import com.talvodex.aikeyboard.databinding.ActivityWebviewctivityBinding
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.alreadyAgreeTerms
import com.talvodex.common.extensions.utils.isChinaFlavor
import unnamed.StatusBarHelper

class Webviewctivity : BaseActivity<ActivityWebviewctivityBinding>() {

    /**
     * Stays null when no URL extra was passed, and then setupWebView loads nothing.
     */
    private var url: String? = null
    private var needRightButton: Boolean = false//是否需要右边按钮

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setTransparentStatusBar(this)
        readIntentExtras()
        setupWebView()
        bindDeclineButton()
    }

    private fun bindDeclineButton() {
        binding.btnDisagree.setOnClickListener { onDeclineClick(it) }
    }


    companion object {
        private val EXTRA_URL = "key_url"
        private val EXTRA_NEED_RIGHT_BUTTON = "need_right_button"

        fun getUrlKey(): String = EXTRA_URL

        fun getNeedRightButtonKey(): String = EXTRA_NEED_RIGHT_BUTTON

        /**
         * Writes both extras under the same keys that readIntentExtras reads back. needRightButton
         * defaults to false, so the decline button stays hidden unless a caller asks for it.
         */
        fun start(context: Context, url: String, needRightButton: Boolean = false) {
            context.startActivity(
                Intent(context, Webviewctivity::class.java).apply {
                    putExtra(getUrlKey(), url)
                    putExtra(getNeedRightButtonKey(), needRightButton)
                })
        }
    }

    private fun readIntentExtras() {
        url = intent.getStringExtra(EXTRA_URL)
        needRightButton = intent.getBooleanExtra(EXTRA_NEED_RIGHT_BUTTON, false)
    }


    private fun setupWebView() {
        binding.ivBack.setOnClickListener { onBackButtonClick(it) }
        binding.webView.settings.javaScriptEnabled = true
        // Without a URL, no clients are attached, nothing loads and btnDisagree keeps the
        // visibility its layout gives it.
        url?.let {
            binding.webView.webViewClient = SslErrorClient()
            binding.webView.loadUrl(it)
            binding.webView.webChromeClient = ChromeClient()
            // Both conditions must hold. For example, if needRightButton is true but isChinaFlavor
            // is false, the button is GONE.
            binding.btnDisagree.visibility =
                if (needRightButton && isChinaFlavor) View.VISIBLE else View.GONE
        }

    }

    private fun onDeclineClick(view: View) {
        // The flag is cleared before MainActivity is started, so it is already false when that
        // screen opens.
        BaseSharedPreference.alreadyAgreeTerms = false
        finish()
        MainActivity.start(this)
    }

    private fun onBackButtonClick(view: View) = onBackPressed()


    class SslErrorClient : WebViewClient() {
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // cancel is the only response here, so a page with any certificate error is never
            // shown.
            handler?.cancel()
        }
    }

    class ChromeClient : WebChromeClient()
}
