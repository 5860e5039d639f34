package app.aijob

import app.overlay.pictures.OverlayHelper
import com.teldalix.screenpals.PalsApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Makes one act of a pal from its character picture, for the making loop (MakingJobs.startMaking):
 * the backend draws the act's sheet, the sheet is cut into frames and the GIF saved as the pal's
 * animation. Throws with a message to show when any step fails.
 */
suspend fun PalsApp.makeAnimation(palId: String, act: String, remake: Boolean) {
    val pal = palGroups.find(palId) ?: throw IllegalStateException("The character picture is missing.")
    val picture = withContext(Dispatchers.IO) {
        makingJobs.characterImageFile(palId).takeIf { it.exists() }?.readBytes()
    } ?: throw IllegalStateException("The character picture is missing.")
    // For job "Rex", a remake of "wave" is asked as "Rex|remake:wave", as palRemake does.
    val tag = (makingJobs.jobState.value?.palName ?: pal.name) + "|" + (if (remake) "remake:" else "") + act
    val image = backend.generateSheets(picture, listOf(act), palGroups.selectedCharacter(palId), tag, remake).getOrThrow()
    val clip = withContext(Dispatchers.Default) { OverlayHelper.buildActionFrames(image) }[act]
        ?: throw IllegalStateException("Couldn't split that picture into frames. Try again.")
    withContext(Dispatchers.IO) { palGroups.saveGif(pal, act, clip.clip) }
}
