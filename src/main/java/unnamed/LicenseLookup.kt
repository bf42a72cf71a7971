/*
 * Looks up a license by key in a prepared map; unknown keys give null.
 */
package unnamed

import com.mikepenz.aboutlibraries.entity.License

internal class LicenseLookup(private val mappedLicenses: Map<String, License>) :
    (String) -> License? {
    override fun invoke(key: String): License? = mappedLicenses[key]
}
