package colony.detect

/** A filter the user picks for frame detection; the picker only keeps the chosen one in its state. */
class DetectFilter
