/*
 * A chat message's text and sender flag, serializable for Java serialization.
 */
package com.talvodex.aikeyboard.models

import java.io.Serializable

data class Message(var content: String, var isSender: Boolean)  : Serializable
