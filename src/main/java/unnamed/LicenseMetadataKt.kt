package unnamed

import org.json.JSONObject

/**
 * Any parse failure, including a missing "licenses" or "libraries" key, returns empty metadata
 * instead of throwing.
 */
fun parseLicenseMetadata(json: String): LicenseMetadata =
    try {
        val metadata = JSONObject(json)
        val licenseList = metadata.getJSONObject("licenses")
            .mapObjectValues(LicenseParser)
        // Libraries refer to licenses by this key, so each license is indexed by it.
        val licenses = licenseList.associateBy { it.key }

        val libraries = metadata.getJSONArray("libraries").mapObjects(LibraryMapper(licenses))
        LicenseMetadata(libraries, licenseList)
    } catch (e: Throwable) {
        "Failed to parse the meta data *.json file: $e"
        LicenseMetadata(emptyList(), emptyList())
    }

private class LibraryMapper(private val mappedLicenses: Map<String, License>) : (JSONObject) -> Library {
    override fun invoke(obj: JSONObject): Library {
        // License keys with no parsed entry become null and are dropped, and duplicates collapse
        // in the set.
        val licenses = obj.optJSONArray("licenses")
            .mapStrings(LicenseLookup(mappedLicenses))
            .mapNotNull { it }
            .toHashSet()
        val developers = obj.optJSONArray("developers")?.mapObjects(DeveloperMapper) ?: emptyList()
        val organization = obj.optJSONObject("organization")?.let {
            Organization(it.getString("name"), it.optString("url"))
        }
        val scm = obj.optJSONObject("scm")?.let {
            Scm(it.optString("connection"), it.optString("developerConnection"), it.optString("url"))
        }
        val funding = obj.optJSONArray("funding").mapObjects(FundingMapper).toSet()
        // uniqueId is required: without it, the whole parse falls back to empty metadata.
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
