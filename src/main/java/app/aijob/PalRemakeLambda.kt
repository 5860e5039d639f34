package app.aijob

import android.util.Log
import app.acts.ActGroups
import app.pal.ApiException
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
            val job = _state.value ?: break
            val waiting = job.items.filter { it.status == AiJobStatus.WAITING }
            val part = waiting.firstOrNull { it.remake }
            val keys = if (part != null) {
                listOf(part.act)
            } else {
                ActGroups.batches(waiting.map { it.act }).firstOrNull() ?: break
            }
            keys.forEach { setActState(it, AiJobStatus.MAKING, null) }
            val picture = withContext(Dispatchers.IO) { loadPicture(job) }
            val pal = service.pals.find(job.palId)
            if (picture == null || pal == null) {
                keys.forEach { setActState(it, AiJobStatus.FAILED, "The character picture is missing.") }
                // The acts are now FAILED, not WAITING, so the next turn moves on to other acts
                // instead of repeating these.
                continue
            }
            // Partner pals send an extra hint; making goes on without it if it can't be had.
            val hint = if (job.palId.startsWith("partner_")) {
                runCatching { service.partnerHints.fetchHint() }.getOrNull()
            } else {
                null
            }
            val backend = service.backend
            val lastLook = service.pals.prefs.getString(job.palId, null)
            // For job "Job", a remake of "wave" gives "Job|remake:wave"; a batch of a and b gives
            // "Job|a,b".
            val tag = job.name + "|" + (if (part != null) "remake:" else "") + keys.joinToString(",")
            val result = backend.makeFrames(picture, keys, lastLook, tag, part != null, hint)
            result.onSuccess { image ->
                if (part != null) clearAct(job.palId, part.act)
                withContext(Dispatchers.Default) { runCatching { image.splitFrames() } }
                    .onSuccess { frames ->
                        for (act in keys) {
                            val frame = frames[act]
                            if (frame == null) {
                                // A remake never earns a free remake, so one act can't keep
                                // remaking itself.
                                if (part == null && canFreeRemake(job.palId, act)) {
                                    freeRemake(act)
                                } else {
                                    setActState(act, AiJobStatus.FAILED, "Couldn't split that picture into frames. Try again.")
                                }
                                continue
                            }
                            withContext(Dispatchers.IO) { saveFrame(pal, act, frame) }
                            if (frame.issue != null && part == null && canFreeRemake(job.palId, act)) {
                                Log.i("AiMaker", act + " looks wrong (" + frame.issue + "): free remake")
                                freeRemake(act)
                            } else {
                                setActState(act, AiJobStatus.DONE, null)
                            }
                        }
                    }
                    .onFailure {
                        for (act in keys) {
                            if (part == null && canFreeRemake(job.palId, act)) {
                                freeRemake(act)
                            } else {
                                setActState(act, AiJobStatus.FAILED, "Couldn't split that picture into frames. Try again.")
                            }
                        }
                    }
            }.onFailure { error ->
                val message = error.message ?: "Something went wrong."
                // Code 0 means the server was not reached at all.
                val code = (error as? ApiException)?.statusCode ?: 0
                val batch = keys.joinToString(",")
                // The try count is keyed by the batch string, so it carries across loop turns
                // while the same acts are retried together.
                val attempt = (palCache[batch] ?: 0) + 1
                // Reads as code == 0 || (code >= 500 && attempt <= 4): offline errors wait without
                // limit, server errors get four tries, and other codes fail at once.
                if (code == 0 || code >= 500 && attempt <= 4) {
                    if (code != 0) palCache[batch] = attempt
                    keys.forEach {
                        setActState(
                            it, AiJobStatus.WAITING,
                            if (code == 0) "No internet. It carries on by itself when you're back online."
                            else "Trying again in a moment\u2026"
                        )
                    }
                    // Server retries back off linearly: 15, 30, 45 and 60 seconds for attempts one
                    // to four.
                    if (code == 0) awaitOnline() else delay(attempt * 15000L)
                    // Setting the acts back to WAITING lets the next loop turn pick the same batch
                    // up again.
                    keys.forEach { setActState(it, AiJobStatus.WAITING, null) }
                } else {
                    keys.forEach { setActState(it, AiJobStatus.FAILED, message) }
                    // Without credits nothing else in the job can be made either.
                    if (message.contains("credits", ignoreCase = true)) {
                        val current = _state.value
                        if (current != null) {
                            // Failing every waiting act leaves nothing for the loop to retry.
                            publish(current.copy(items = current.items.map {
                                if (it.status == AiJobStatus.WAITING) it.copy(status = AiJobStatus.FAILED, message = message) else it
                            }))
                        }
                    }
                }
            }
        }
    } finally {
        running = false
        service.backend.release()
        val job = _state.value
        // This runs on cancellation too; the note shows only when nothing is pending and at least
        // one act was made.
        if (job != null && !job.hasPending() && job.items.any { it.status == AiJobStatus.DONE }) {
            service.notifier.post { showFinishedNote(job) }
            OverlayService.showPal(service)
        }
    }
}
