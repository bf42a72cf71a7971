package com.talvodex.common.extensions.network

import java.net.ServerSocket
import standin.backend.BackendStandIn

/**
 * The backend stand-in for tests, started on a free loopback port named in keyboard.api.url; read
 * it before anything reaches KeyboardApiClient, which reads that setting once.
 */
object TestBackend {
    private val port by lazy { ServerSocket(0).use { it.localPort } }
    private var running: BackendStandIn? = null

    val backend: BackendStandIn
        get() = running ?: BackendStandIn(port).start().also {
            running = it
            System.setProperty("keyboard.api.url", it.url)
        }

    /** Runs block with the stand-in stopped; a new one (with no state) answers on the same port after. */
    fun whileStopped(block: () -> Unit) {
        backend.stop()
        running = null
        try {
            block()
        } finally {
            backend
        }
    }
}
