package unnamed

import com.mikepenz.aboutlibraries.entity.Funding as FundingInfo
import org.json.JSONObject

internal object FundingMapper : (JSONObject) -> FundingInfo {
    /**
     * Both keys are required, so a missing one empties the whole parse result.
     */
    override fun invoke(obj: JSONObject): FundingInfo =
        FundingInfo(obj.getString("platform"), obj.getString("url"))
}
