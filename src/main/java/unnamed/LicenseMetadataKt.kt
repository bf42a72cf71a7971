/*
 * Parses the library-metadata JSON into libraries and licenses. Licenses are parsed first from the
 * licenses object and indexed by hash, and that map is handed to LibraryMapper so each library's
 * license keys resolve to License objects. Any exception during parsing is logged, and an empty
 * Result is returned instead of a partial one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.util.Log
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.entity.Organization
import com.mikepenz.aboutlibraries.entity.Scm
import com.mikepenz.aboutlibraries.util.Result
import com.mikepenz.aboutlibraries.util.forEachObject
import com.mikepenz.aboutlibraries.util.forEachString
import org.json.JSONObject

fun parseLicenseMetadata(json: String): Result =
    try {
        val metadata = JSONObject(json)
        val licenseList = metadata.getJSONObject("licenses")
            .forEachObject(LicenseParser)
        // If two licenses share a hash, associateBy keeps the later one.
        val licenses = licenseList.associateBy { it.hash }

        val libraries = metadata.getJSONArray("libraries").forEachObject(LibraryMapper(licenses))
        Result(libraries, licenseList)
    } catch (e: Throwable) {
        Log.e("AboutLibraries", "Failed to parse the meta data *.json file: $e")
        Result(emptyList(), emptyList())
    }

private class LibraryMapper(private val mappedLicenses: Map<String, License>) : (JSONObject) -> Library {
    override fun invoke(obj: JSONObject): Library {
        // Keys with no matching license map to null and are dropped, and the HashSet removes
        // repeated licenses.
        val licenses = obj.optJSONArray("licenses")
            .forEachString(LicenseLookup(mappedLicenses))
            .mapNotNull { it }
            .toHashSet()
        val developers = obj.optJSONArray("developers")?.forEachObject(DeveloperMapper) ?: emptyList()
        // When an organization object is present, its name is required, but its url may be empty.
        val organization = obj.optJSONObject("organization")?.let {
            Organization(it.getString("name"), it.optString("url"))
        }
        val scm = obj.optJSONObject("scm")?.let {
            Scm(it.optString("connection"), it.optString("developerConnection"), it.optString("url"))
        }
        val funding = obj.optJSONArray("funding").forEachObject(FundingMapper).toSet()
        // uniqueId is required; if it is absent, getString throws and the whole parse returns the
        // empty Result.
        val uniqueId = obj.getString("uniqueId")
        return Library(
            uniqueId,
            obj.optString("artifactVersion"),
            // 没有名称时使用 uniqueId
            obj.optString("name", uniqueId),
            obj.optString("description"),
            obj.optString("website"),
            developers,
            organization,
            scm,
            licenses,
            funding,
            obj.optString("tag")
        )
    }
}
