package app.pal

/** The user closed the sign-in sheet. */
class CancelledException(message: String) : Exception(message)
