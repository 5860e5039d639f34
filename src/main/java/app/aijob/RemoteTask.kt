package app.aijob

import app.pal.postJson
import org.json.JSONObject

/** Blocking POST of [body] to [path] on the backend's address (the auth token exchange). */
fun RemoteTask(path: String, body: JSONObject): JSONObject = postJson(path, body, 30_000)
