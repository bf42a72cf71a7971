package unnamed

/**
 * The receiver starts the chain, and f is added after it through then.
 */
infix fun ((Any) -> Any).composeFunctions(f: (Any) -> Any): (Any) -> Any =
    FunctionChain.of(this).then(f)
