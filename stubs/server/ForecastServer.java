// Stands in for MET Norway's weather service (api.met.no/weatherapi), the one WeatherRefresher asks
// for a city's forecast: GET <base>/locationforecast/2.0/compact?lat=…&lon=… answers the compact
// JSON shape (properties → timeseries[0] → data → instant.details, next_1_hours.summary) built from
// the reading set for that place (setReading), and 404 for a place without one. It runs in-process
// on a loopback port; tests and the start command write its baseUrl() into the app's "base_url"
// setting of the "weather" preferences.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ForecastServer {
    private final HttpServer http;
    /** Per place ("lat,lon" with two decimals, as the app asks): the weather there now. */
    private final Map<String, Reading> readings = new HashMap<>();

    private record Reading(String symbol, double tempC, double humidity) {}

    private ForecastServer(HttpServer http) {
        this.http = http;
        http.createContext("/locationforecast/2.0/compact", this::compact);
    }

    /** Starts a server on 127.0.0.1 at a free port. */
    public static ForecastServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ForecastServer server = new ForecastServer(http);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The weather now at this place: a met.no symbol code (e.g. "heavyrain"), °C and % humidity. */
    public synchronized void setReading(double lat, double lon, String symbol, double tempC, double humidity) {
        readings.put(String.format(Locale.ROOT, "%.2f,%.2f", lat, lon), new Reading(symbol, tempC, humidity));
    }

    private void compact(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(ex.getRequestURI().getQuery()).split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        String place = query.get("lat") + "," + query.get("lon");
        Reading reading;
        synchronized (this) {
            reading = readings.get(place);
        }
        if (reading == null) {
            BackendServer.sendJson(ex, 404, new JSONObject(Map.of("error", "No forecast for " + place)));
            return;
        }
        // The compact forecast: one timeseries entry, now, with the place's reading.
        Map<String, Object> data = Map.of(
                "instant", Map.of("details", Map.of("air_temperature", reading.tempC, "relative_humidity", reading.humidity)),
                "next_1_hours", Map.of("summary", Map.of("symbol_code", reading.symbol)));
        BackendServer.sendJson(ex, 200, new JSONObject(Map.of("properties", Map.of("timeseries", List.of(Map.of("data", data))))));
    }
}
