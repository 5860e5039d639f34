package colony.detect

/** A way of cutting a picture into frames the user can pick; no pick means automatic detection. */
class DetectOption(val label: String)
