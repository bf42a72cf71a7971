/*
 * Holds a single const string, which is inlined wherever it is read.
 */
package unnamed

object AppConstants {
    /**
     * 微信开放平台的 AppID（占位值，发布时替换）
     */
    const val appKey = "YOUR_WECHAT_APP_ID"
}
