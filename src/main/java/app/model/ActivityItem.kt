package app.model

/** One activity of the pal's status list, by its key in ActivityStatuses. */
data class ActivityItem(val key: String)
