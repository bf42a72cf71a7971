package unnamed

typealias be1 = com.talvodex.aikeyboard.R.string
