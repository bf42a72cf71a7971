/*
 * Builds a Developer from a JSON object; a missing name or organisation URL becomes an empty
 * string.
 */
package unnamed

import com.mikepenz.aboutlibraries.entity.Developer
import org.json.JSONObject

internal object DeveloperMapper : (JSONObject) -> Developer {
    override fun invoke(obj: JSONObject): Developer =
        Developer(obj.optString("name"), obj.optString("organisationUrl"))
}
