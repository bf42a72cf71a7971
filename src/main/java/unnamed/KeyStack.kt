package unnamed

class KeyStack {
    val items = ArrayList<KeyItem>(20)
    /**
     * This appends token if it is not null, then replaces the last PinyinToken with its split keys,
     * keeping later items after them. It returns that token, or null.
     */
    fun pushAndExpand(token: PinyinToken?): PinyinToken? {
        token?.let {
            items.add(it)
        }

        // With no PinyinToken the index is -1, so nothing is expanded.
        val lastPyIndex = items.withIndex().findLast { it.value is PinyinToken }?.index ?: -1
        val lastPy = items.getOrNull(lastPyIndex) as? PinyinToken
        if(lastPyIndex >= 0) {
            val replacement = lastPy!!.splitIntoKeys()

            if(lastPyIndex == items.lastIndex) {
                items.removeAt(lastPyIndex)
                items.addAll(replacement)
            }
            else {
                val before = items.take(lastPyIndex)
                val after = items.takeLast(items.size - lastPyIndex - 1)
                items.clear()
                items.addAll(before)
                items.addAll(replacement)
                items.addAll(after)
            }
        }

        return lastPy
    }
}
