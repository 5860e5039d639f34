package app.cache

/** The object ViewStyleCache's cache mode synchronizes on. */
class CacheLock(val kind: Int)
