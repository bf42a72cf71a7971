/*
 * Builds chains of single-argument functions that can be extended and then run without the call
 * depth growing with the chain's length. Single holds one function and a count of the steps fused
 * into it. Concat holds two chains and runs the left one first. andThenFunction fuses small steps
 * into nested lambdas, while andThen and compose add Concat nodes. Invoking hands the tree to the
 * tail-recursive run, which reassociates left-nested Concats so that each step becomes one loop
 * iteration.
 */
package unnamed

internal sealed class AndThen : (Any?) -> Any? {

    fun andThen(right: AndThen): AndThen = Concat(this, right)

    /**
     * g runs after this. Below MaxCombine the two are fused into one Single whose index counts
     * the fusions. At 127 it switches to Concat, so nested lambda calls stay shallow.
     */
    fun andThenFunction(g: (Any?) -> Any?): AndThen = if (this is Single) {
        if (this.index != MaxCombine) {
            Single(
                { a ->
                    g(this(a))
                },
                this.index + 1,
            )
        } else {
            this.andThen(lift(g))
        }
    } else {
        this.andThen(lift(g))
    }

    /**
     * This reverses the order of andThen: right runs first and its result feeds this chain.
     */
    fun compose(right: AndThen): AndThen = Concat(right, this)

    override fun invoke(p1: Any?): Any? = run(this, p1, 0)

    class Single(val f: (Any?) -> Any? , val index: Int) : AndThen() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Single) return false
            if (f != other.f) return false
            if (index != other.index) return false
            return true
        }

        override fun hashCode(): Int {
            var result = f.hashCode()
            result = 31 * result + index.hashCode()
            return result
        }

        override fun toString(): String = "Single(f=$f, index=$index)"

    }

    class Concat(val left: AndThen, val right: AndThen) : AndThen() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Concat) return false
            if (left != other.left) return false
            if (right != other.right) return false
            return true
        }

        override fun hashCode(): Int {
            var result = left.hashCode()
            result = 31 * result + right.hashCode()
            return result
        }

        override fun toString(): String = "AndThen.Concat(...)"

    }

    companion object {
        private const val MaxCombine: Int = 127

        /**
         * An existing AndThen is reused as it stands; any other function becomes a fresh Single
         * with no fusions counted.
         */
        fun lift(f: (Any?) -> Any?): AndThen {
            return when (f) {
                is AndThen -> f
                else -> Single(f, 0)
            }
        }

        /**
         * When i is zero, a Single returns f(a). When i is above zero, its result is cast to
         * AndThen and run on null with i one lower.
         */
        tailrec fun run(self: AndThen, a: Any?, i: Int): Any? {
            return when (self) {
                is Single -> if (i == 0) {
                    self.f(a)
                } else {
                    run(self.f(a) as AndThen, null, i - 1)
                }

                is Concat -> when (val left = self.left) {
                    is Single -> run(self.right, left.f(a), i)
                    is Concat -> {
                        run(reassociate(left, self.right), a, i)
                    }
                }
            }
        }

        /**
         * Rotates a left-nested chain to the right. For Concat(Concat(a, b), c) it recurses on a
         * with Concat(b, c), which gives Concat(a, Concat(b, c)), so run always finds a Single on
         * the left.
         */
        tailrec fun reassociate(left: AndThen, right: AndThen): AndThen {
            return when (left) {
                is Single -> left.andThen(right)
                is Concat -> {
                    reassociate(left.left, left.right.andThen(right))
                }

            }
        }
    }

}
