// SuspendLambda is internal to the standard library, so its use here needs these suppressions.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package app.aijob

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.pal.Pal
import app.pal.PalRepository
import app.overlay.pictures.OverlayHelper
import app.ui2.AppStateJob
import com.teldalix.screenpals.PalsApp
import f0.e0_2
import f0.z0_2
import app.ui.f_2
import i9.i_2
import j0.i0_2
import oa.e_2
import r0.s0_2
import w1.a0_2
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Several coroutine bodies in one class; caseId selects which one runs.
class MediaUploadJob : SuspendLambda, (Any?, Continuation<Any?>) -> Any? {

    /**
     * Selects which body create, invoke and invokeSuspend run. Any value outside 0 to 6 takes the
     * last branch of each, and create builds such copies with 7.
     */
    val caseId: Int
    /**
     * The four data slots hold different things in each case and are read back by cast, so a
     * constructor and its branch must agree on slot order. For example, case 5 keeps the name in
     * dataA, the Pal in dataB, the PalsApp in dataC and the content Uri in dataD.
     */
    val dataA: Any?
    val dataB: Any?
    var dataC: Any?
    val dataD: Any?

    constructor(
        makingJobs: MakingJobs,
        pal: Pal,
        name: String,
        menuItem: MenuItem,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        caseId = 1
        dataA = makingJobs
        dataB = pal
        dataC = name
        dataD = menuItem
    }

    /**
     * Case 6 constructor. dataC starts null, and create later stores the lambda argument in it.
     */
    constructor(context: Context, uri: Uri, file: File, completion: Continuation<Any?>?) : super(2, completion) {
        caseId = 6
        dataA = context
        dataD = uri
        dataB = file
        dataC = null
    }

    constructor(
        app: PalsApp,
        pal: Pal,
        name: String,
        uri: Uri,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        caseId = 5
        dataC = app
        dataB = pal
        dataA = name
        dataD = uri
    }

    /**
     * Takes all four slots as given. create uses it to copy cases 4 and 7, which need no argument
     * from the caller.
     */
    constructor(
        c: Any?,
        a: Any?,
        b: Any?,
        d: Any?,
        completion: Continuation<Any?>?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        dataC = c
        dataA = a
        dataB = b
        dataD = d
    }

    /**
     * Used for cases 0, 2 and 3. It leaves dataC null so that create can put the lambda argument
     * there afterwards.
     */
    constructor(
        a: Any?,
        b: Any?,
        d: Any?,
        completion: Continuation<Any?>?,
        caseId: Int
    ) : super(2, completion) {
        this.caseId = caseId
        dataA = a
        dataB = b
        dataD = d
        dataC = null
    }

    /**
     * Each run gets a fresh instance with the same slots and the new completion. Where a branch
     * sets job.dataC, the value argument becomes that run's input, such as the CoroutineScope read
     * by case 2 or the MutablePreferences edited by case 3.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> = when (caseId) {
        0 -> {
            val job = MediaUploadJob(dataA, dataB, dataD, completion as Continuation<Any?>, 0)
            job.dataC = value
            job
        }
        1 -> MediaUploadJob(
            dataA as MakingJobs,
            dataB as Pal,
            dataC as String,
            dataD as MenuItem,
            completion as Continuation<Any?>
        )
        2 -> {
            val job = MediaUploadJob(dataA, dataB, dataD, completion as Continuation<Any?>, 2)
            job.dataC = value
            job
        }
        3 -> {
            val key = dataB as Preferences.Key<*>
            val extraEdit = dataD as i_2
            val job = MediaUploadJob(dataA, key, extraEdit, completion as Continuation<Any?>, 3)
            job.dataC = value
            job
        }
        4 -> MediaUploadJob(dataC, dataA, dataB, dataD, completion as Continuation<Any?>, 4)
        5 -> MediaUploadJob(
            dataC as PalsApp,
            dataB as Pal,
            dataA as String,
            dataD as Uri,
            completion as Continuation<Any?>
        )
        6 -> {
            val job = MediaUploadJob(dataA as Context, dataD as Uri, dataB as File, completion as Continuation<Any?>)
            job.dataC = value
            job
        }
        else -> MediaUploadJob(dataC, dataA, dataB, dataD, completion as Continuation<Any?>, 7)
    }

    /**
     * Starts one run by creating a fresh instance and calling invokeSuspend once with
     * Result.success(Unit). Cases 1, 2, 3 and the last branch return Unit, while 0, 4, 5 and 6
     * return what the body returns.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? = when (caseId) {
        0 -> (create(p1, p2) as MediaUploadJob).invokeSuspend(Result.success(Unit))
        1 -> {
            val job = create(p1, p2) as MediaUploadJob
            job.invokeSuspend(Result.success(Unit))
            Unit
        }
        2 -> {
            val job = create(p1, p2) as MediaUploadJob
            job.invokeSuspend(Result.success(Unit))
            Unit
        }
        3 -> {
            val job = create(p1, p2) as MediaUploadJob
            job.invokeSuspend(Result.success(Unit))
            Unit
        }
        4 -> (create(p1, p2) as MediaUploadJob).invokeSuspend(Result.success(Unit))
        5 -> (create(p1, p2) as MediaUploadJob).invokeSuspend(Result.success(Unit))
        6 -> (create(p1, p2) as MediaUploadJob).invokeSuspend(Result.success(Unit))
        else -> {
            val job = create(p1, p2) as MediaUploadJob
            job.invokeSuspend(Result.success(Unit))
            Unit
        }
    }

    /**
     * The result argument is never read; each branch works only from its slots.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseId) {
            0 -> {
                val makingJobs = dataA as MakingJobs
                val pal = dataB as Pal
                val uri = dataD as Uri
                // Yields true only if loading the JPEG and saveImage both finish without throwing,
                // and false on any exception.
                return runCatching {
                    val jpeg = OverlayHelper.loadJpegFromUri(makingJobs.app, uri)
                    makingJobs.saveImage(pal, jpeg, true)
                }.isSuccess
            }
            1 -> {
                val makingJobs2 = dataA as MakingJobs
                val pal2 = dataB as Pal
                makingJobs2.app.palGroups.saveGif(pal2, dataC as String, (dataD as MenuItem).content)
                return Unit
            }
            2 -> {
                val coroutineScope2 = dataC as CoroutineScope
                val target = dataA as a0_2
                // Launches two separate coroutines in the supplied scope and returns without
                // waiting for either one.
                coroutineScope2.launch(block = e0_2(target, dataB as z0_2, null, 0))
                coroutineScope2.launch(block = PalsSuspendLambda(10, target, dataD as i0_2) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
            3 -> {
                val key = dataB as Preferences.Key<Any?>
                val prefs = dataC as MutablePreferences
                // A null dataA removes the key instead of storing null. The edited preferences
                // then go to i_2.a together with dataD.
                if (dataA != null) {
                    prefs[key] = dataA
                } else {
                    prefs.remove(key)
                }
                i_2.a(dataD as i_2, prefs)
                return Unit
            }
            4 -> {
                val app = dataC as PalsApp
                // The pal is created first so that its id and name can be passed to
                // updateCustomPal. The image bytes from dataD are then saved for that pal.
                val pal3 = app.palGroups.addCustomPal(dataA as String)
                app.palGroups.updateCustomPal(pal3.id, pal3.name, dataB as String)
                app.makingJobs.saveImage(pal3, dataD as ByteArray, false)
                return pal3
            }
            5 -> {
                val app2 = dataC as PalsApp
                val groups = app2.palGroups
                val pal4 = dataB as Pal
                val name = dataA as String
                val contentUri = dataD as Uri
                val extensions = PalRepository.imageExtensions
                val contentResolver = groups.context.contentResolver
                // A missing type becomes an empty string, which matches none of the checks below
                // and falls through to the file-name step.
                val mimeType = contentResolver.getType(contentUri) ?: ""
                // Picks the stored file extension from the MIME type, then from the file name.
                var extension = "gif"
                // The checks run in order and the first match wins. For example, "image/webp"
                // gives "webp". If neither the type nor the path segment matches, the default
                // "gif" stays.
                if (!mimeType.contains("gif")) {
                    if (mimeType.contains("webp")) {
                        extension = "webp"
                    } else if (mimeType.contains("png")) {
                        extension = "png"
                    } else if (mimeType.contains("jpeg") || mimeType.contains("jpg")) {
                        extension = "jpg"
                    } else {
                        // The lowercased extension from f_2.D0 is used only when
                        // PalRepository.imageExtensions contains it.
                        val lastPathSegment = contentUri.lastPathSegment
                        if (lastPathSegment != null) {
                            val segmentExtension = f_2.D0(lastPathSegment).lowercase()
                            if (extensions.contains(segmentExtension)) {
                                extension = segmentExtension
                            }
                        }
                    }
                }
                val palDir = File(groups.palsDir, pal4.id)
                palDir.mkdirs()
                // The upload is copied to a separate .upload file first. An existing image with
                // this name stays in place until the new file has been copied, size-checked and
                // decoded.
                val tempFile = File(palDir, name + ".upload")
                try {
                    // Every failure path returns a message string, and only success returns null.
                    val stream = contentResolver.openInputStream(contentUri)
                    if (stream == null) {
                        return "Couldn't open that file."
                    }
                    stream.use { inputStream ->
                        FileOutputStream(tempFile).use { fileOutputStream ->
                            inputStream.copyTo(fileOutputStream)
                        }
                    }
                    // 20971520 is 20 × 1024 × 1024 bytes, the 20 MB named in the message. The
                    // check runs only after the whole stream has been copied.
                    if (tempFile.length() > 20971520L) {
                        return "That file is over 20 MB. Try a smaller one."
                    }
                    // This only tests whether ImageDecoder accepts the file; the decoded drawable
                    // is thrown away.
                    val decodeFailed = runCatching {
                        ImageDecoder.decodeDrawable(ImageDecoder.createSource(tempFile))
                    }.exceptionOrNull() != null
                    if (decodeFailed) {
                        return "That doesn't look like an animation or picture."
                    }
                    // Deletes every older image with this name and a listed extension, so an
                    // earlier name.png does not stay next to a new name.gif.
                    val listFiles = palDir.listFiles()
                    if (listFiles != null) {
                        val deletable = ArrayList<File>()
                        for (candidate in listFiles) {
                            if (candidate.nameWithoutExtension == name && extensions.contains(candidate.extension)) {
                                deletable.add(candidate)
                            }
                        }
                        for (file in deletable) {
                            file.delete()
                        }
                    }
                    val finalFile = File(palDir, name + '.' + extension)
                    if (!tempFile.renameTo(finalFile)) {
                        return "Couldn't save it. Is the phone full?"
                    }
                    // The version is bumped only after the new file has its final name.
                    groups.bumpVersion()
                    return null
                } catch (e: Exception) {
                    return "Couldn't read that file."
                } finally {
                    // This runs on every exit. After a successful rename the .upload file no
                    // longer exists, so only leftovers are removed.
                    tempFile.delete()
                }
            }
            6 -> {
                val context = dataA as Context
                val uri2 = dataD as Uri
                val targetFile = dataB as File
                return runCatching {
                    val source = ImageDecoder.createSource(context.contentResolver, uri2)
                    // ImageDownscaler(6) is passed as the header listener that ImageDecoder calls
                    // before it decodes.
                    val bitmap = ImageDecoder.decodeBitmap(source, ImageDownscaler(6))
                    // The bitmap is written as a JPEG at quality 90 to a temporary file, which is
                    // then renamed onto targetFile, so the target is replaced only by a finished
                    // file. A failed rename throws, which makes the branch return false.
                    val tempOutputFile = File(context.filesDir, "wall.jpg.tmp")
                    val fos = FileOutputStream(tempOutputFile)
                    fos.use { output ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output)
                    }
                    if (!tempOutputFile.renameTo(targetFile)) {
                        throw IllegalStateException("Check failed.")
                    }
                }.isSuccess
            }
            else -> {
                val coroutineScope3 = dataC as e_2
                val loadingState = dataA as s0_2
                val app3 = dataB as PalsApp
                val otherState = dataD as s0_2
                // The loading flag is set before AppStateJob is launched, and launch returns
                // without waiting for that job.
                loadingState.value = true
                coroutineScope3.launch(block = AppStateJob(app3, otherState, loadingState, null, 1))
                return Unit
            }
        }
    }
}
