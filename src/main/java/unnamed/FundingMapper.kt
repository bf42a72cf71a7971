/*
 * Builds a Funding entry from JSON; getString throws if platform or url is missing.
 */
package unnamed

import com.mikepenz.aboutlibraries.entity.Funding
import org.json.JSONObject

internal object FundingMapper : (JSONObject) -> Funding {
    override fun invoke(obj: JSONObject): Funding =
        Funding(obj.getString("platform"), obj.getString("url"))
}
