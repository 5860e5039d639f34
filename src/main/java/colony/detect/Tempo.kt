package colony.detect

/** How fast a cut animation plays: [factor] scales each frame's time. */
enum class Tempo(val factor: Double) {
    NORMAL(1.0),
}
