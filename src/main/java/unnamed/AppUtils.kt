/*
 * Gathers app-wide helpers for toasts, email and app-store intents, dp-to-pixel sizing, grid
 * spacing configs, in-app policy pages, context liveness checks and three dialogs. All three
 * dialogs are built the same way: a BaseDialog-styled Dialog is inflated from a view binding and
 * shown, and only then are its texts and click listeners set. The privacy dialog gates startup.
 * Agreeing stores the flag, initializes Utils and AppInitializer, and then runs the caller's
 * callback, while disagreeing ends the process. In several helpers, isChinaFlavor chooses between
 * two addresses or URLs.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.util.TypedValue
import android.view.Gravity
import android.view.WindowManager
import android.widget.Toast
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import com.blankj.utilcode.util.Utils
import com.talvodex.aikeyboard.AppInitializer
import com.talvodex.aikeyboard.CommonApplication
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.webview.Webviewctivity
import com.talvodex.aikeyboard.databinding.DialogCommonOneButtonBinding
import com.talvodex.aikeyboard.databinding.DialogCommonTwoButtonBinding
import com.talvodex.aikeyboard.databinding.DialogTermsAndPrivacyBinding
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.alreadyAgreeTerms
import com.talvodex.common.extensions.utils.isChinaFlavor
import io.cabriole.decorator.ColumnProvider

/**
 * Picked from isChinaFlavor and used as the mailto target in sendFeedbackEmail.
 */
val SUPPORT_EMAIL = if (isChinaFlavor) "feedback.cn@mail.example"
else "feedback@mail.example"

/**
 * Uses the application context, so it works without an Activity, and centers the toast on screen.
 */
fun showToast(msg: String) {
    Toast.makeText(CommonApplication.context, msg, Toast.LENGTH_SHORT).apply {
        setGravity(Gravity.CENTER, 0, 0)
    }.show()
}

fun sendFeedbackEmail(context: Context) {
    // Any exception raised while building or starting the intent is swallowed, so a failure leaves
    // the caller with no signal.
    try {
        val str = "mailto:$SUPPORT_EMAIL"
        val uri = str.toUri()
        // SENDTO with a mailto URI limits the chooser to email apps. The subject is the app name
        // and the body is empty.
        val intent = Intent("android.intent.action.SENDTO", uri).also {
            it.putExtra(
                Intent.EXTRA_SUBJECT, context.getString(
                    R.string.app_name
                )
            )
            it.putExtra(Intent.EXTRA_TEXT, "")
        }
        val str2 = context.getString(R.string.select_an_app_for_sending_email)
        val createChooser = Intent.createChooser(intent, str2)
        context.startActivity(createChooser)
    } catch (ignored: Exception) {
    }
}

/**
 * The receiver is not used; every call returns the same AndroidViewModelFactory from instanceLazy.
 */
inline fun Application.getInstance(): AndroidViewModelFactory {
    return instanceLazy.value
}

/**
 * Each of the first three dot-separated parts is weighted. For example, "1.2.3" gives 10000 + 2000
 * + 300 = 12300. A missing or non-numeric part counts as 0, so "2" gives 20000. Parts after the
 * third are ignored.
 */
fun parseVersionCode(version: String): Int {
    val parts = version.split(".")
    val major = parts.getOrNull(0)?.toIntOrNull() ?: 0
    val minor = parts.getOrNull(1)?.toIntOrNull() ?: 0
    val patch = parts.getOrNull(2)?.toIntOrNull() ?: 0
    return major * 10000 + minor * 1000 + patch * 100
}

/**
 * Each side is converted from dp to pixels through dpToPx before the config is built.
 */
inline fun Context.createInsetsConfig(
    left: Int,
    top: Int,
    right: Int,
    bottom: Int
): InsetsConfig {
    return InsetsConfig(
        resources.dpToPx(left),
        resources.dpToPx(top),
        resources.dpToPx(right),
        resources.dpToPx(bottom),
        0
    )
}

/**
 * Fixed spacing of 12dp across a constant column count of 4.
 */
inline fun Context.createDefaultConfig(): GridSpacingItemDecoration {
    return GridSpacingItemDecoration(
        resources.dpToPx(12),
        object : ColumnProvider {
            override fun getNumberOfColumns(): Int {
                return 4
            }
        },
        0
    )
}

/**
 * The default lazy is synchronized, so one factory is created on first use and shared by every
 * caller on any thread.
 */
val instanceLazy = lazy { createInstance() }

internal inline fun createInstance() = AndroidViewModelFactory()

/**
 * The flag is also passed to Webviewctivity.start, whereas openTermsOfUse calls it with only the
 * context and URL.
 */
fun openPrivacyPolicy(context: Context) {
    val url =
        if (isChinaFlavor) "  https://cn.app.example/keyboard/privacypolicy.html" else "https://global.app.example/keyboard/privacypolicy.html"
    Webviewctivity.start(context, url, isChinaFlavor)
}

fun openTermsOfUse(context: Context) {
    val url =
        if (isChinaFlavor) "https://cn.app.example/keyboard/termsofuse_an.html" else "https://global.app.example/keyboard/termsofuse.html"
    Webviewctivity.start(context, url)
}

/**
 * Both URL and flag are fixed here, whatever the flavor.
 */
fun openAppCollectPolicy(context: Context) {
    val url = "https://cn.app.example/keyboard/appcollect_an.html"
    Webviewctivity.start(context, url, false)
}

fun openPersonalInfo(context: Context) {
    val url = "  https://cn.app.example/keyboard/personinfo.html"
    Webviewctivity.start(context, url, false)
}

fun openMembershipAgreement(context: Context) {
    val url = "https://member.app.example/html/membershipagreement_an.html"
    Webviewctivity.start(context, url, false)
}

/**
 * applyDimension scales by the display density and toInt truncates. At density 2.75, 12dp gives 33
 * and 5dp gives 13.75, which becomes 13.
 */
fun Resources.dpToPx(dp: Int): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), this.displayMetrics
    ).toInt()
}

/**
 * Null counts as dead. An Activity is alive only while it is neither destroyed nor finishing. Any
 * other context, such as the Application, counts as alive.
 */
fun isContextAlive(context: Context?): Boolean {
    if (context == null) return false
    if (context is Activity) {

        return !context.isDestroyed && !context.isFinishing
    }
    return true
}

/**
 * The block runs synchronously on the caller's thread, or not at all.
 */
fun runIfAlive(context: Context, block: () -> Unit) {
    if (isContextAlive(context)) {
        block.invoke()
    }
}

fun showOneButtonDialog(
    context: Context,
    title: String,
    centerText: String,
    confirmText: String,
    confirm: () -> Unit,
    dismissInvoker: () -> Unit
) {
    val mAlertDialog = Dialog(context, R.style.BaseDialog)
    val binding = DialogCommonOneButtonBinding.inflate(mAlertDialog.layoutInflater)
    mAlertDialog.setContentView(binding.root)

    val display = Point()
    mAlertDialog.window?.windowManager?.defaultDisplay?.getSize(display)

    mAlertDialog.window?.setWindowAnimations(R.style.Base_Animation_AppCompat_Dialog)
    // Back press cancels the dialog without running either callback, and tapping outside does
    // nothing.
    mAlertDialog.setCancelable(true)
    mAlertDialog.setCanceledOnTouchOutside(false)
    mAlertDialog.create()
    mAlertDialog.show()
    // Texts are set after show(). This works because setContentView already attached the bound
    // views.
    binding.confirm.text = confirmText
    binding.tvTitle.text = title
    binding.tvBody.text = centerText
    // The dialog is dismissed before confirm runs.
    binding.confirm.setOnClickListener {
        mAlertDialog.dismiss()
        confirm.invoke()
    }
    binding.ivClose.setOnClickListener {
        // The close button is disabled for 500 ms to absorb repeated taps, and only this path runs
        // dismissInvoker.
        binding.ivClose.isClickable = false
        mAlertDialog.dismiss()
        dismissInvoker()
        binding.ivClose.postDelayed({ binding.ivClose.isClickable = true }, 500)
    }

    mAlertDialog.setOnDismissListener {}
}

/**
 * 打开应用商店 只是打开商店的应用详情，不是评分界面
 * @param context 上下文
 */
fun openAppStore(context: Context) {
    // Opens the store listing through the market scheme. If no store app can handle it, the
    // exception is swallowed.
    try {
        val appPackage = context.packageName
        val uri = "market://details?id=$appPackage".toUri()
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = uri
        }
        context.startActivity(intent)
    } catch (ignored: Exception) {
    }
}

fun showTwoButtonDialog(
    context: Context,
    title: String,
    centerText: String,
    leftActionText: String,
    rightActionText: String,
    confirm: () -> Unit
) {
    val mAlertDialog = Dialog(context, R.style.BaseDialog)
    val binding = DialogCommonTwoButtonBinding.inflate(mAlertDialog.layoutInflater)
    mAlertDialog.setContentView(binding.root)
    val display = Point()
    mAlertDialog.window?.windowManager?.defaultDisplay?.getSize(display)
    mAlertDialog.window?.setWindowAnimations(R.style.Base_Animation_AppCompat_Dialog)
    // Back press cancels silently, and tapping outside is ignored.
    mAlertDialog.setCancelable(true)
    mAlertDialog.setCanceledOnTouchOutside(false)
    mAlertDialog.create()
    mAlertDialog.show()
    binding.action2.text = rightActionText
    binding.action1.text = leftActionText
    binding.tvTitle.text = title
    binding.tvBody.text = centerText
    // The left action only dismisses. The right action dismisses and then runs confirm.
    binding.action1.setOnClickListener {
        mAlertDialog.dismiss()
    }
    binding.action2.setOnClickListener {
        mAlertDialog.dismiss()
        confirm.invoke()
    }
}

/**
 * 显示隐私政策对话框
 */
fun showPrivacyDialog(context: Context, agreeCallback: () -> Unit) {
    // 资源配置为不需要隐私弹窗时直接回调
    if (!context.resources.getBoolean(R.bool.need_privacy_dialog)) {
        agreeCallback()
        return
    }

    val mAlertDialog = Dialog(context, R.style.BaseDialog)
    val binding = DialogTermsAndPrivacyBinding.inflate(mAlertDialog.layoutInflater)
    mAlertDialog.setContentView(binding.root)

    val display = Point()
    mAlertDialog.window?.windowManager?.defaultDisplay?.getSize(display)

    // 设置全屏宽度 - 添加边距
    val width = (display.x * 0.78f).toInt()
    // Width is 78% of the display width, so a 1080 px wide display gives 842 px. Height follows
    // the content.
    mAlertDialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
    mAlertDialog.window?.setWindowAnimations(R.style.Base_Animation_AppCompat_Dialog)
    // Not cancelable, so only the Agree or Disagree buttons close this dialog.
    mAlertDialog.setCancelable(false)
    mAlertDialog.setCanceledOnTouchOutside(false)
    mAlertDialog.create()
    mAlertDialog.show()

    // Each link disables its own view for 500 ms before opening the page, which absorbs double
    // taps.
    binding.tvPrivacyPolicy.setOnClickListener {
        it.isClickable = false
        openPrivacyPolicy(it.context)
        it.postDelayed({ it.isClickable = true }, 500) // 禁用半秒，防止重复点击
    }

    binding.tvServiceAgreement.setOnClickListener {
        it.isClickable = false
        openTermsOfUse(it.context)
        it.postDelayed({ it.isClickable = true }, 500) // 禁用半秒，防止重复点击
    }
    binding.tvDisagree.setOnClickListener {
        it.isClickable = false
        showToast(context.getString(R.string.need_agree_to_use))
        // The process is killed right after the toast is queued, so the app cannot be used without
        // agreement.
        android.os.Process.killProcess(android.os.Process.myPid())
        it.postDelayed({ it.isClickable = true }, 500) // 禁用半秒，防止重复点击
    }
    // 设置同意按钮点击事件 - 关闭对话框
    binding.tvAgree.setOnClickListener {
        it.isClickable = false
        // The flag is saved first. Utils and AppInitializer are initialized before agreeCallback,
        // so the callback runs with both ready. The cast requires CommonApplication.context to be
        // an Application.
        BaseSharedPreference.alreadyAgreeTerms = true
        mAlertDialog.dismiss()
        Utils.init(CommonApplication.context as Application)
        AppInitializer.initialize()
        // 统一在这里执行回调
        agreeCallback()
        it.postDelayed({ it.isClickable = true }, 500) // 禁用半秒，防止重复点击
    }
}
