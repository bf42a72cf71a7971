/*
 * Serializable wrapper whose single config field carries one AppConfig.
 */
package com.talvodex.common.extensions.model

import java.io.Serializable

data class AppConfigResponse(var config:AppConfig) : Serializable
