package app.cache

/** The map of ViewStyleCache's cache mode: access-ordered, so the first entry is the eldest. */
class MapWrapper(initialCapacity: Int) {
    val map = LinkedHashMap<Any, Any>(initialCapacity, 0.75f, true)
}
