package app.pal

/** One choice of a pal picker; picking it puts its [value] in the picker's state. */
class PalChoice(@JvmField val value: Any?)
