package unnamed

// The app's resource ids (R) under the names its Kotlin code reads them by.
typealias StringIds = com.talvodex.aikeyboard.R.string
typealias StringRes = com.talvodex.aikeyboard.R.string
typealias DrawableIds = com.talvodex.aikeyboard.R.drawable
typealias Drawables = com.talvodex.aikeyboard.R.drawable
typealias RawIds = com.talvodex.aikeyboard.R.raw
typealias IdRes = com.talvodex.aikeyboard.R.id
typealias LayoutIds2 = com.talvodex.aikeyboard.R.layout
