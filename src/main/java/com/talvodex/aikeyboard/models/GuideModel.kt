/*
 * Holds one guide entry's title, text, image resource and a fold flag that starts false.
 */
package com.talvodex.aikeyboard.models

class GuideModel(var title: String, var content: String, var imageRes: Int, var isFold: Boolean = false)
