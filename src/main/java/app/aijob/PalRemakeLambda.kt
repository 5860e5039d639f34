/*
 * Runs a job's waiting acts through server sheet generation, frame splitting and gif saving,
 * recording each act's state as it goes. palRemake re-reads jobState on every pass, takes either
 * one remake act or the first batch from ActivityBatcher, and marks those acts MAKING before
 * calling backend.generateSheets. Acts whose frame is missing or flagged are queued again through
 * freeRemake while isActPending still allows it; otherwise they fail. Network and server errors
 * put acts back to WAITING after a pause, and the finally block clears started, stops
 * MakingService and may post the done note.
 */
package app.aijob

import android.util.Log
import android.app.NotificationManager
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.overlay.pictures.OverlayHelper
import app.pal.ApiException
import app.pal.AuthSession
import colony.detect.ActivityBatcher
import com.teldalix.screenpals.ai.MakingService
import com.teldalix.screenpals.overlay.OverlayService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Makes the waiting acts of the current job one batch at a time until none are left.
 * A remake goes first and alone; failed server calls are retried after a pause.
 */
internal suspend fun MakingJobs.palRemake() {
    try {
        while (true) {
            // Each pass re-reads the job because setActState and saveJob change it; a cleared job
            // ends the loop.
            val job = jobState.value ?: break
            val waiting = job.items.filter { it.state == PartStatus.WAITING }
            val part = waiting.firstOrNull { it.remake }
            val keys = if (part != null) {
                listOf(part.act)
            } else {
                // An empty batch list ends the loop.
                ActivityBatcher.batchActivities(ArrayList(waiting.map { it.act })).firstOrNull() ?: break
            }
            // Acts set to MAKING no longer match the WAITING filter, so the next pass cannot pick
            // them twice.
            keys.forEach { setActState(it, PartStatus.MAKING, null) }
            val picture = withContext(Dispatchers.IO) { characterImageFile(job.palId).takeIf { it.exists() }?.readBytes() }
            val pal = app.palGroups.find(job.palId)
            // The server is never called here; these acts become FAILED and so drop out of later
            // passes.
            if (picture == null || pal == null) {
                keys.forEach { setActState(it, PartStatus.FAILED, "The character picture is missing.") }
                continue
            }
            // Partner pals send an extra hint; making goes on without it if it can't be had.
            val hint = if (job.palId.startsWith("partner_")) {
                runCatching { AuthSession(app).ensureAccessToken() }.getOrNull()
            } else {
                null
            }
            val backend = app.backend
            val lastLook = app.palGroups.selectedCharacter(job.palId)
            // For palName Bo, a batch of wave and jump gives "Bo|wave,jump", while a remake of
            // wave gives "Bo|remake:wave".
            val tag = job.palName + "|" + (if (part != null) "remake:" else "") + keys.joinToString(",")
            val result = backend.generateSheets(picture, keys, lastLook, tag, part != null, hint)
            result.onSuccess { image ->
                if (part != null) markRemade(job.palId, part.act)
                withContext(Dispatchers.Default) { runCatching { OverlayHelper.buildActionFrames(image) } }
                    .onSuccess { frames ->
                        for (act in keys) {
                            val frame = frames[act]
                            if (frame == null) {
                                // Only a normal batch can grant a free remake, so a remade act
                                // that still fails is marked FAILED.
                                if (part == null && isActPending(job.palId, act)) {
                                    freeRemake(act)
                                } else {
                                    setActState(act, PartStatus.FAILED, "Couldn't split that picture into frames. Try again.")
                                }
                                continue
                            }
                            // The gif is written before the warning check, so a flagged clip is
                            // saved even when a remake follows.
                            withContext(Dispatchers.IO) { app.palGroups.saveGif(pal, act, frame.clip) }
                            if (frame.warning != null && part == null && isActPending(job.palId, act)) {
                                Log.i("AiMaker", act + " looks wrong (" + frame.warning + "): free remake")
                                freeRemake(act)
                            } else {
                                setActState(act, PartStatus.DONE, null)
                            }
                        }
                    }
                    .onFailure {
                        for (act in keys) {
                            if (part == null && isActPending(job.palId, act)) {
                                freeRemake(act)
                            } else {
                                setActState(act, PartStatus.FAILED, "Couldn't split that picture into frames. Try again.")
                            }
                        }
                    }
            }.onFailure { error ->
                val message = error.message ?: "Something went wrong."
                // Code 0 means the server was not reached at all.
                val code = (error as? ApiException)?.statusCode ?: 0
                val batch = keys.joinToString(",")
                // Attempts are counted in cache under the joined act list, so a different batch
                // starts again at 1.
                val attempt = ((cache[batch] as Int?) ?: 0) + 1
                // Because && binds tighter than ||, code 0 retries with no limit, while a 5xx
                // retries only up to attempt 4, waiting 15 s on attempt 1 and 60 s on attempt 4; a
                // fifth 5xx or any other code fails.
                if (code == 0 || code >= 500 && attempt <= 4) {
                    if (code != 0) cache[batch] = attempt
                    keys.forEach {
                        setActState(
                            it, PartStatus.WAITING,
                            if (code == 0) "No internet. It carries on by itself when you're back online."
                            else "Trying again in a moment\u2026"
                        )
                    }
                    if (code == 0) awaitNetwork() else delay(attempt * 15000L)
                    // The message is cleared but the acts stay WAITING, so the next pass sends
                    // them again.
                    keys.forEach { setActState(it, PartStatus.WAITING, null) }
                } else {
                    keys.forEach { setActState(it, PartStatus.FAILED, message) }
                    // Without credits nothing else in the job can be made either.
                    if (message.contains("credits", ignoreCase = true)) {
                        val current = jobState.value
                        if (current != null) {
                            // Failing every remaining WAITING item leaves nothing to pick, so the
                            // next pass breaks.
                            saveJob(current.copy(items = current.items.map {
                                if (it.state == PartStatus.WAITING) it.copy(state = PartStatus.FAILED, error = message) else it
                            }))
                        }
                    }
                }
            }
        }
    } finally {
        started = false
        // The making service, which kept the process in the foreground for the job, is let go.
        app.stopService(Intent(app, MakingService::class.java))
        val job = jobState.value
        // The note and pal are shown only when nothing is pending and at least one act is DONE.
        if (job != null && !job.hasPending() && job.items.any { it.state == PartStatus.DONE }) {
            Handler(Looper.getMainLooper()).post { showFinishedNote(job) }
            OverlayService.showPal(app)
        }
    }
}

/** Queues [act] again as its one free remake: made next, alone, with remake set. */
private fun MakingJobs.freeRemake(act: String) {
    val job = jobState.value ?: return
    // Setting remake makes the loop's firstOrNull pick this act next, alone.
    saveJob(job.copy(items = job.items.map { if (it.act == act) it.copy(state = PartStatus.WAITING, error = null, remake = true) else it }))
}

/** Posts the done note of [job] (4102), as the making service does when its job ends. */
private fun MakingJobs.showFinishedNote(job: AiJob) {
    // Any error from notify is swallowed by runCatching, so a failed note never reaches the
    // caller.
    runCatching { app.getSystemService(NotificationManager::class.java)?.notify(4102, finishedNote(app, job)) }
}
