package unnamed

typealias BoolIds = com.talvodex.aikeyboard.R.bool
