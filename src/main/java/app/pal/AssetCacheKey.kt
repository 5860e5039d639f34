package app.pal

/**
 * An asset by path; its key is `asset:` followed by the path.
 */
data class AssetCacheKey(val path: String) : Keyed {
    /**
     * The key is derived from the path alone, so equal paths give equal keys.
     */
    override fun getKey(): String = "asset:$path"

    override fun toString(): String = "Asset(path=$path)"
}
