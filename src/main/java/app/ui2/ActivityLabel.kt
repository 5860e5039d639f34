package app.ui2

import app.model.ActivityItem
import app.model.ActivityStatuses

/** The activity's label; a key without one shows [fallback], else the key itself. */
fun activityLabel(item: ActivityItem, fallback: String?): String =
    ActivityStatuses.labelsByKey[item.key] ?: fallback ?: item.key
