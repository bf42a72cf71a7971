package unnamed

// The keyboard's resource ids (R) under the names the candidates bar reads them by.
typealias ViewId = com.talvodex.aikeyboard.R.id
typealias LayoutRes = com.talvodex.aikeyboard.R.layout
typealias DrawableRes = com.talvodex.aikeyboard.R.drawable
