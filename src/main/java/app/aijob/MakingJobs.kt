/*
 * Keeps one persisted making job and per-pal image files under the app's "ai" folder. The job
 * lives in a state flow seeded from job.json at construction, and every change goes through
 * saveJob, which publishes it and rewrites the file. startMaking runs one loop at a time in the
 * app scope. Each pass takes the first WAITING item, waits for a validated network, calls
 * makeAnimation and records DONE or FAILED, until nothing is waiting. Saving an image bumps a
 * version counter and copies the picture into the shared gallery, with a marker file to skip
 * repeat copies.
 */
package app.aijob

import android.content.ContentValues
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.pal.Pal
import com.teldalix.screenpals.PalsApp
import com.teldalix.screenpals.ai.MakingService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.FileInputStream
import java.util.UUID
import java.util.regex.Pattern

class MakingJobs(val app: PalsApp) {

  /** Set once the making loop has been launched. */
  @JvmField var started = false

  private val dir = File(app.filesDir, "ai").apply { mkdirs() }
  @JvmField val jobFile = File(dir, "job.json")

  /**
   * Any failure reading or parsing job.json leaves the job null: a missing file, bad JSON or an
   * unknown state name. A missing or blank id gets a fresh UUID, which only reaches the file on
   * the next save.
   */
  private val _jobState = MutableStateFlow(runCatching {
    val o = JSONObject(jobFile.readText())
    val items = o.getJSONArray("items")
    AiJob(
      palId = o.getString("pal"),
      palName = o.getString("name"),
      id = o.optString("id").ifBlank { UUID.randomUUID().toString() },
      items = List(items.length()) { i ->
        val it = items.getJSONObject(i)
        AiJobItem(
          act = it.getString("act"),
          state = PartStatus.valueOf(it.getString("state")),
          error = it.optString("error").ifBlank { null },
          remake = it.optBoolean("remake"),
        )
      },
    )
  }.getOrNull())

  /** The one job, if any. Persisted to job.json. */
  @JvmField val jobState: MutableStateFlow<AiJob?> = _jobState

  private val _version = MutableStateFlow(0)

  /** Bumped whenever a character image is saved. */
  val version: StateFlow<Int> = _version

  internal val cache = HashMap<String, Any>()

  /** Pals that have a character image. */
  fun listPalsWithImage(): ArrayList<Pal> = ArrayList<Pal>().also { list ->
    for (p in app.palGroups.pals) if (characterImageFile(p.id).exists()) list.add(p)
  }

  fun characterImageFile(palId: String) = File(dir, "$palId/character.jpg")

  /** True if [act] hasn't been remade for [palId] yet. */
  fun isActPending(palId: String, act: String): Boolean {
    // Pals whose id starts with "partner_" never count as pending.
    if (palId.startsWith("partner_")) return false
    // remade.txt holds one act per line, appended by markRemade. A missing or unreadable file
    // makes every act count as pending.
    val remade = runCatching {
      File(dir, "$palId/remade.txt").readLines().toSet()
    }.getOrElse { emptySet() }
    return act !in remade
  }

  fun saveImage(pal: Pal, bytes: ByteArray, markInGallery: Boolean) {
    val file = characterImageFile(pal.id)
    file.parentFile?.mkdirs()
    file.writeBytes(bytes)
    File(dir, "${pal.id}/in_gallery").let {
      // With markInGallery the marker is written, so saveToGallery skips this image. Otherwise the
      // marker is deleted first, so the fresh image is copied again.
      if (markInGallery) it.writeText("1") else { it.delete(); saveToGallery(pal) }
    }
    // Reached only if writeBytes didn't throw, so a failed write doesn't bump the version.
    _version.value += 1
  }

  /** Copies [pal]'s character image into Pictures/Screen Pals, once. */
  fun saveToGallery(pal: Pal) {
    // MediaStore's relative_path needs API 29, so older devices skip the copy.
    if (Build.VERSION.SDK_INT < 29) return
    val file = characterImageFile(pal.id).takeIf { it.exists() } ?: return
    val marker = File(dir, "${pal.id}/in_gallery")
    if (marker.exists()) return
    // Keeps letters, digits, spaces, underscores and hyphens. For example "Mo!chi 2" becomes
    // "Mochi 2", and a name of symbols only ends up blank and falls back to "My pal".
    val name = Pattern.compile("[^\\p{L}\\p{N} _-]").matcher(pal.name).replaceAll("").trim()
    val values = ContentValues().apply {
      put("_display_name", (if (name.isBlank()) "My pal" else name) + " - look.jpg")
      put("mime_type", "image/jpeg")
      put("relative_path", Environment.DIRECTORY_PICTURES + "/Screen Pals")
    }
    val resolver = app.contentResolver
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
    runCatching {
      resolver.openOutputStream(uri)!!.use { out ->
        FileInputStream(file).use { it.copyTo(out) }
      }
      // The marker is written only after the copy completes, so a failed copy is tried again on a
      // later call.
      marker.writeText("1")
    }.onFailure {
      // Don't leave an empty entry behind in the gallery.
      resolver.delete(uri, null, null)
    }
  }

  /** The first act, in act order, that [pal] supports. */
  fun firstSupportedAct(pal: Pal): String? =
    listOf("idle", "happy", "sit", "walk").sortedWith(SortComparator(0)).firstOrNull { it in app.palGroups.availableActs(pal) }

  /** Notes that [act] has been remade for [palId]. */
  internal fun markRemade(palId: String, act: String) {
    // Failures are ignored, and that act then still counts as pending.
    runCatching {
      val file = File(dir, "$palId/remade.txt")
      file.parentFile?.mkdirs()
      file.appendText("$act\n", Charsets.UTF_8)
    }
  }

  /** Writes [act]'s state into the persisted job. */
  internal fun setActState(act: String, state: PartStatus, error: String?) {
    val job = jobState.value ?: return
    // Only items whose act matches change; the rest keep their state.
    saveJob(job.copy(items = job.items.map {
      if (it.act == act) it.copy(state = state, error = error) else it
    }))
  }

  /** Puts [act] back in the queue. */
  private fun setActWaiting(act: String) {
    val job = jobState.value ?: return
    saveJob(job.copy(items = job.items.map {
      if (it.act == act) it.copy(state = PartStatus.WAITING, error = null, remake = false) else it
    }))
  }

  /** Suspends until the device is on a validated internet connection. */
  internal suspend fun awaitNetwork() {
    val cm = app.getSystemService(ConnectivityManager::class.java)
    // The first 3 s wait happens even when already online. After that the network is polled every
    // 5 s until it has both internet and validated capabilities.
    delay(3_000L)
    while (true) {
      if (cm != null) {
        val caps = cm.getNetworkCapabilities(cm.activeNetwork)
        if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
          && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) return
      }
      delay(5_000L)
    }
  }

  fun retryFailed() {
    val job = jobState.value ?: return
    // Only FAILED items are reset, and they keep their remake flag. If a loop is already running,
    // startMaking returns, and the running loop still finds these items because it rereads
    // jobState on each pass.
    saveJob(job.copy(items = job.items.map {
      if (it.state == PartStatus.FAILED) it.copy(state = PartStatus.WAITING, error = null) else it
    }))
    startMaking()
  }

  fun startMaking() {
    // Ensures a single loop. The flag is cleared when the loop exits.
    if (started) return
    started = true
    val job = jobState.value
    // The foreground service is started only when something is waiting.
    if (job != null && job.hasPending()) {
      runCatching { app.startForegroundService(Intent(app, MakingService::class.java)) }
    }
    app.appScope.launch {
      while (true) {
        val current = jobState.value ?: break
        val item = current.items.firstOrNull { it.state == PartStatus.WAITING } ?: break
        awaitNetwork()
        val made = runCatching { app.makeAnimation(current.palId, item.act, item.remake) }
        if (made.isSuccess) {
          if (item.remake) markRemade(current.palId, item.act)
          // If startJob replaced the job while this item was being made, the result isn't written
          // into the new job. A remake still gets recorded in remade.txt.
          if (jobState.value?.id == current.id) setActState(item.act, PartStatus.DONE, null)
        } else if (jobState.value?.id == current.id) {
          setActState(item.act, PartStatus.FAILED, made.exceptionOrNull()?.message)
        }
      }
      started = false
    }
  }

  /** Publishes [job] and writes it to job.json. */
  fun saveJob(job: AiJob) {
    // The flow is updated before the file is written, so observers see the job even if the write
    // fails.
    _jobState.value = job
    runCatching {
      val items = JSONArray()
      for (item in job.items) {
        items.put(
          JSONObject().put("act", item.act).put("state", item.state.name)
            .put("error", item.error ?: "").put("remake", item.remake)
        )
      }
      jobFile.writeText(
        JSONObject().put("pal", job.palId).put("name", job.palName).put("id", job.id).put("items", items)
          .toString()
      )
    }
  }

  fun startJob(palId: String, palName: String, acts: v0.b_2<String>) {
    // Acts are queued in alphabetical order, and the new job replaces any existing one.
    val items = acts.sortedBy { it }.map { AiJobItem(act = it, state = PartStatus.WAITING) }
    saveJob(AiJob(palId = palId, palName = palName, items = items))
    startMaking()
  }
}
