package app.ui2

// One row of cells.
data class Row(@JvmField val cells: List<String>)
