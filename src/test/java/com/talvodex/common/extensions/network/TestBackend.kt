package com.talvodex.common.extensions.network

import standin.backend.BackendStandIn

/**
 * The backend stand-in for tests, started once on a free loopback port and named in
 * keyboard.api.url; call it before anything reaches KeyboardApiClient.
 */
object TestBackend {
    val backend: BackendStandIn by lazy {
        BackendStandIn(0).start().also { System.setProperty("keyboard.api.url", it.url) }
    }
}
