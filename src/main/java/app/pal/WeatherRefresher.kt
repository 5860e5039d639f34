package app.pal

import android.util.Log
import app.model.Weather
import app.model.classifySky
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

// Fetches the current met.no forecast for the chosen city and stores it; a
// cached reading younger than an hour is kept unless the refresh is forced.
class WeatherRefresher(
  private val store: WeatherPrefs,
  private val force: Boolean,
) {

  // True when the cached reading is still fresh or a new one was stored;
  // false when no city is set or the lookup failed.
  suspend fun refresh(): Boolean {
    val weatherFlow = store.weatherFlow
    // Without a city this returns false even when a fresh reading is cached.
    val city = store.cityFlow.value ?: return false
    val cached = weatherFlow.value
    // One hour is 3,600,000 ms; a clock set backwards makes the age negative, so the cache still
    // counts as fresh.
    if (!force && cached != null && System.currentTimeMillis() - cached.at < 60 * 60 * 1000L) return true
    val fetched = try {
      // Locale.ROOT keeps '.' as the decimal mark; 59.9139 is sent as 59.91.
      val url = String.format(Locale.ROOT,
          "%s/locationforecast/2.0/compact?lat=%.2f&lon=%.2f",
          // The service's base address is the weather preferences' "base_url" setting, met.no's by default.
          store.prefs.getString(BackendAddress.KEY_BASE_URL, "https://api.met.no/weatherapi"), city.lat, city.lon)
      val conn = (URL(url).openConnection() as HttpURLConnection).apply {
        // met.no turns away requests that lack an identifying User-Agent.
        setRequestProperty("User-Agent", "ScreenPals/1.69 (https://app.example; contact@app.example)")
        connectTimeout = 10_000; readTimeout = 10_000
      }
      val json = conn.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
      // The first timeseries entry is used as the current reading.
      val details = JSONObject(json).getJSONObject("properties")
          .getJSONArray("timeseries").getJSONObject(0)
          .getJSONObject("data")
      val inst = details.getJSONObject("instant").getJSONObject("details")
      val temp = inst.getDouble("air_temperature")
      // Humidity is -1 when the forecast omits it.
      val hum = if (inst.has("relative_humidity")) Math.round(inst.getDouble("relative_humidity")).toInt() else -1
      // The one-hour summary is preferred; with neither period present the symbol is an empty
      // string.
      val period = details.optJSONObject("next_1_hours") ?: details.optJSONObject("next_6_hours")
      val symbol = period?.optJSONObject("summary")?.optString("symbol_code").orEmpty()
      val w = Weather(classifySky(symbol), Math.round(temp).toInt(), System.currentTimeMillis(), symbol, hum)
      store.prefs.edit().putString("symbol", w.symbol).putInt("temp", w.tempC).putInt("hum", w.humidity)
        .putLong("at", w.at).apply()
      weatherFlow.value = w
      true
    } catch (e: Throwable) {
      Log.w("ScreenPalsWeather", "weather lookup failed", e)
      false
    }
    return fetched
  }
}
