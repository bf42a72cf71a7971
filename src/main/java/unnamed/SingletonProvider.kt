/*
 * Gives a static instance() accessor that returns KeyboardSwitcher.instance.
 */
package unnamed

abstract class SingletonProvider {
    companion object {
        fun instance(): KeyboardSwitcher {
            return KeyboardSwitcher.instance
        }
    }
}
