/*
 * Value holder that pairs an optional image Uri with CropImageOptions, compared and hashed on both
 * fields.
 */
package unnamed

import android.net.Uri
import com.canhub.cropper.CropImageOptions

class CropImageContractOptions(
    val uri: Uri?,
    val cropImageOptions: CropImageOptions
) {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is CropImageContractOptions) return false

        if (uri != obj.uri) return false
        if (cropImageOptions != obj.cropImageOptions) return false

        return true
    }

    override fun hashCode(): Int {
        // A null uri contributes 0, so the hash then equals cropImageOptions.hashCode().
        var result = uri?.hashCode() ?: 0
        result = 31 * result + cropImageOptions.hashCode()
        return result
    }

    override fun toString(): String {
        return "CropImageContractOptions(uri=$uri, cropImageOptions=$cropImageOptions)"
    }

}
