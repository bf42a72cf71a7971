package com.valmetia.inputmethod.core

/**
 * Stands in for the Rime input engine (librime, native code, not served here): only the members
 * the code calls; it keeps the selected schema.
 */
class Rime {
    companion object {
        private var schema = ""

        fun getCurrentRimeSchema(): String = schema

        fun startupRime(sharedDataDir: String, userDataDir: String, fullCheck: Boolean) {}

        fun selectRimeSchema(schemaId: String): Boolean {
            schema = schemaId
            return true
        }

        fun onSchemaChanged() {}
    }
}
