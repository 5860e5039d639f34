package app.ui2

/** The fixed contents of the pal editor's buttons and headings (the compiler's singleton lambdas). */
object EditorLambdas {
    /** "Draw my character ✨" */
    @JvmField
    val drawButton = ContentSlot(1)

    /** "How your photos are used →" */
    @JvmField
    val backButton = ContentSlot(2)

    /** "This usually takes 20–40 seconds. Keep the app open." */
    @JvmField
    val drawingSection = UiStringsComposable(0)
}
