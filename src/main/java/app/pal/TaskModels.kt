package app.pal

import com.teldalix.screenpals.PalsApp

/** The app whose care log, step counter and reels minutes recentWinsTask reads (PalTasks.kt). */
class WinsModel(@JvmField val app: PalsApp)

/** The app whose settings markIntroSeenTask writes (PalTasks.kt). */
class SettingsModel(@JvmField val app: PalsApp)
