package com.valmetia.inputmethod.core

import java.io.File

/**
 * Stands in for the Rime input engine (librime, native code, not served here): only the members
 * the code calls. It keeps the selected schema and turns the typed pinyin (letters, or T9 digits)
 * into candidates from the plain dictionary pinyin.txt (a word and its pinyin on each line,
 * separated by a tab) in the shared data folder.
 */
class Rime {
    class Candidate(val text: String)

    companion object {
        private var schema = ""
        private val dictionary = ArrayList<Pair<String, String>>()
        private val input = StringBuilder()
        private const val T9 = "22233344455566677778889999"

        fun getCurrentRimeSchema(): String = schema

        fun startupRime(sharedDataDir: String, userDataDir: String, fullCheck: Boolean) {
            dictionary.clear()
            input.setLength(0)
            val file = File(sharedDataDir, "pinyin.txt")
            if (file.exists()) file.forEachLine { line ->
                val parts = line.split('\t')
                if (parts.size == 2) dictionary.add(parts[1] to parts[0])
            }
        }

        fun selectRimeSchema(schemaId: String): Boolean {
            schema = schemaId
            return true
        }

        fun onSchemaChanged() {}

        /** Takes a letter a-z or a T9 digit 2-9; any other key is not taken. */
        fun processKey(key: Char): Boolean {
            if (key !in 'a'..'z' && key !in '2'..'9') return false
            input.append(key)
            return true
        }

        fun deleteKey() {
            if (input.isNotEmpty()) input.setLength(input.length - 1)
        }

        fun clearComposition() = input.setLength(0)

        fun getInput(): String = input.toString()

        /**
         * Words whose pinyin equals the input, then those whose pinyin starts with it (T9 input
         * compares the pinyin's digits), then the raw letters: the input itself, or for T9 the
         * spellings that match it (the digits themselves when none does).
         */
        fun getCandidates(): List<Candidate> {
            val typed = input.toString()
            if (typed.isEmpty()) return emptyList()
            val digits = typed[0].isDigit()
            fun code(pinyin: String) = if (digits) pinyin.map { T9[it - 'a'] }.joinToString("") else pinyin
            val exact = dictionary.filter { code(it.first) == typed }
            val longer = dictionary.filter { code(it.first) != typed && code(it.first).startsWith(typed) }
            val raw = if (digits) exact.map { it.first }.ifEmpty { listOf(typed) } else listOf(typed)
            return (exact.map { it.second } + longer.map { it.second } + raw).distinct().map { Candidate(it) }
        }
    }
}
