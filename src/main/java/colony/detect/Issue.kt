package colony.detect

/** A problem found while cutting a picture into animation frames, as the message shown for it. */
class Issue(val message: String)
