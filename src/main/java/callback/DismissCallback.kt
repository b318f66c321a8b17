package callback

/** Called to close the share board once a platform is ready to share. */
typealias DismissCallback<T> = () -> T
