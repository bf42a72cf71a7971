package unnamed

enum class KeyboardState { Disabled }
