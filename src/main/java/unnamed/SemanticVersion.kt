/*
 * Represents a major.minor.patch version with an optional description, built by parse from text
 * and ordered by packing the three numbers into one BigInteger. Equality, hashing and ordering use
 * only the three numbers. Versions that differ only in description are therefore equal and compare
 * as 0, while toString still shows the description.
 */
package unnamed

import java.math.BigInteger
import java.util.regex.Pattern

/**
 * Semantic version class with major, minor, and patch components.
 */
class SemanticVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val description: String
) : Comparable<SemanticVersion> {
    /**
     * Patch fills the low 32 bits, minor the next 32 and major sits above them. For example, 1.2.3
     * becomes (1 shl 64) or (2 shl 32) or 3, so 1.10.0 ranks above 1.9.5.
     */
    private val lazyBigInteger = lazy {
        ((BigInteger.valueOf(major.toLong())).shiftLeft(32))
            .or(BigInteger.valueOf(minor.toLong()))
            .shiftLeft(32)
            .or(BigInteger.valueOf(patch.toLong()))
    }

    val bigInteger: BigInteger
        get() = lazyBigInteger.value

    override fun compareTo(other: SemanticVersion): Int {
        return this.bigInteger.compareTo(other.bigInteger)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SemanticVersion) {
            return false
        }
        return this.major == other.major
                && this.minor == other.minor
                && this.patch == other.patch
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + this.major
        result = 31 * result + this.minor
        result = 31 * result + this.patch
        return result
    }

    override fun toString(): String {
        // A blank description adds no suffix, so 1.2.3 with description "beta" prints
        // "1.2.3-beta", and with "  " prints "1.2.3".
        val pre = if (description.isNotBlank()) "-$description" else ""
        return "${major}.${minor}.${patch}$pre"
    }

    companion object {
        val ZERO = SemanticVersion(
            0, 0, 0, ""
        )

        val default = SemanticVersion(
            0, 1, 0, ""
        )

        val FIRST = SemanticVersion(
            1, 0, 0, ""
        )

        val STABLE = FIRST

        fun parse(versionString: String?): SemanticVersion? {
            if (versionString.isNullOrBlank()) {
                return null
            }

            // All three numeric parts are required across the whole string, so "1.2" yields null.
            // Everything after the hyphen that follows patch becomes the description, e.g.
            // "2.0.1-rc-1" gives "rc-1".
            val pattern = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?")
            val matcher = pattern.matcher(versionString)
            if (!matcher.matches()) {
                return null
            }

            // A digit run too large for Int makes toInt throw NumberFormatException instead of
            // returning null.
            val major = matcher.group(1)?.toInt() ?: return null
            val minor = matcher.group(2)?.toInt() ?: return null
            val patch = matcher.group(3)?.toInt() ?: return null
            val description = matcher.group(4) ?: ""

            return SemanticVersion(
                major = major,
                minor = minor,
                patch = patch,
                description = description
            )
        }
    }
}
