package model

import db.PalDatabase

/** The active pal's state as the home-screen widget shows it. */
data class WidgetSnapshot(
    val palName: String,
    val steps: Int,
    val water: Int,
) {
    companion object {
        fun load(dao: PalDatabase.PalDao) =
            WidgetSnapshot(dao.activePal().name, dao.stepsToday(), dao.waterToday())
    }
}
