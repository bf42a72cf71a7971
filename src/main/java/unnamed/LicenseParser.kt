/*
 * Builds a License from one entry of the licenses object; name is required, other fields default
 * to empty, and the entry key is passed last.
 */
package unnamed

import com.mikepenz.aboutlibraries.entity.License
import org.json.JSONObject

internal object LicenseParser : (JSONObject, String) -> License {
    override fun invoke(obj: JSONObject, key: String): License = License(
        obj.getString("name"),
        obj.optString("url"),
        obj.optString("year"),
        obj.optString("spdxId"),
        obj.optString("content"),
        key
    )
}
