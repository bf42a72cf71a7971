package unnamed

typealias LazySingleton = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
