package app.reminder

/**
 * How hard the overlay ball hit a wall; the bounce haptics grow with the ordinal.
 */
enum class EdgeType {
    EDGE_LIGHT,
    EDGE_SOFT,
    EDGE_HARD,
}
