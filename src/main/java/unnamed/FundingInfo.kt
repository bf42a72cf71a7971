/*
 * Holds a funding platform name and its URL.
 */
package unnamed

data class FundingInfo(
    val platform: String,
    val url: String,
) {
    override fun toString(): String = "Funding(platform=$platform, url=$url)"
}
