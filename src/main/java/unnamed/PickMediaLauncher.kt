package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest

typealias PickMediaLauncher = ActivityResultLauncher<PickVisualMediaRequest>
