package app.ui2

/**
 * The photo step's pick button (ScreenLambda kind 0): opens the picker of [launcher] for the image
 * types the app reads.
 */
class LaunchAction(val launcher: d.i_2, val kind: Int) : () -> Unit {

    override operator fun invoke() {
        launcher.Z(PalsScreens.imageMimeTypes)
    }
}
