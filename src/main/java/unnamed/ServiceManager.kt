package unnamed

class ServiceManager private constructor() {
    /**
     * Stays null until initDatabaseHelper runs. get() always runs it before returning a new instance.
     */
    var databaseHelper: DatabaseHelper? = null
        private set

    private fun initDatabaseHelper() {
        val helper = SecurityDatabaseHelper(AppContextHolder.context)
        databaseHelper = DatabaseHelper(helper)
    }

    companion object {

        /**
         * Current singleton instance.
         */
        private var instance: ServiceManager? = null

        /**
         * Returns the service container, creating and initializing it on first call.
         */
        fun get(): ServiceManager {
            // The instance is built on the first call, and later calls return the same one.
            if (instance == null) {
                instance = ServiceManager()
                instance!!.initDatabaseHelper()
            }
            return instance!!
        }

    }

}
