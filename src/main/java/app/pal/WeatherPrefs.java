/*
 * Persists one weather reading and one chosen city in a private SharedPreferences file. Each is
 * exposed through a pair of fields that hold the same ma.l0 object. The constructor rebuilds both
 * values from the stored keys. replaceLocation rewrites the keys and then pushes the new city and
 * a null reading into the two holders. cities is a fixed list of places the user can choose from.
 */
package app.pal;

import android.content.Context;
import android.content.SharedPreferences;

import app.model.NudgesKt;
import app.model.Weather;

import java.util.List;

/** On-device store for the last weather reading and the chosen city. */
public final class WeatherPrefs {
    /**
     * Backing file for every key read in the constructor and written by replaceLocation.
     */
    public final android.content.SharedPreferences prefs;

    public WeatherPrefs(Context ctx) {
        // Opened in private mode under the name weather; every key this class uses lives in this
        // one file.
        prefs = ctx.getSharedPreferences("weather", Context.MODE_PRIVATE);
        Weather initial = null;
        // A reading is restored only when the at key exists, so removing that key alone stops a
        // stale reading from loading.
        if (prefs.contains("at")) {
            String sym = prefs.getString("symbol", "");
            // The null check keeps classifySky and Weather from ever receiving a null symbol.
            if (sym == null) sym = "";
            // Missing keys fall back to 25 for temp, 0 for at and -1 for hum. The sky kind is not
            // stored; it is derived from the symbol on each load.
            initial = new Weather(NudgesKt.classifySky(sym), prefs.getInt("temp", 25),
                    prefs.getLong("at", 0), sym, prefs.getInt("hum", -1));
        }
        // weatherView refers to the very same object as weatherFlow, so a value pushed into one is
        // seen through the other.
        weatherFlow = ma.c0_2.b(initial);
        weatherView = weatherFlow;
        // The city is restored only when its name is saved. A saved name with no coordinates gets
        // lat and lon of 0.
        String cName = prefs.getString("city", null);
        cityFlow = ma.c0_2.b(cName != null
                ? new City(cName, prefs.getFloat("lat", 0), prefs.getFloat("lon", 0)) : null);
        cityView = cityFlow;
    }

    /** Switches the saved city (or clears it) and drops the stored reading. */
    public final void replaceLocation(City c) {
        // All four reading keys are removed on every call, even when the same city is passed
        // again, so the next constructor starts with a null reading.
        android.content.SharedPreferences.Editor ed = prefs.edit()
                .remove("at").remove("symbol").remove("temp").remove("hum");
        // Clearing removes only the city key. The old lat and lon stay behind but are ignored,
        // because the constructor checks the name first.
        if (c == null) ed.remove("city");
        else ed.putString("city", c.name).putFloat("lat", (float) c.lat)
                .putFloat("lon", (float) c.lon);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // later reads already see the change.
        ed.apply();
        // The city is pushed first, then the reading is set to null, matching the keys just
        // removed.
        cityFlow.i(c);
        weatherFlow.i(null);
    }

    /**
     * Holder of the current city, or null when none is saved or after clearing; cityView is
     * assigned this same object.
     */
    public final ma.l0<City> cityFlow;
    public final ma.l0<City> cityView;

    /**
     * Holder of the last reading, null when none is stored or after any location change;
     * weatherView is this same object.
     */
    public final ma.l0<Weather> weatherFlow;
    public final ma.l0<Weather> weatherView;

    /**
     * Fixed list of selectable cities, built through u1.c_2.G from an array in the order written.
     * Each entry has latitude and longitude in degrees to two decimals, negative for south or
     * west, as in London at -0.13 or Sydney at -33.87.
     */
    public static final List<City> cities = u1.c_2.G(new City[]{
            // ── metros & megacities ──────────────────────────────────────────
            new City("Mumbai", 19.08, 72.88),
            new City("Delhi", 28.61, 77.21),
            new City("Bengaluru", 12.97, 77.59),
            new City("Hyderabad", 17.39, 78.49),
            new City("Chennai", 13.08, 80.27),
            new City("Kolkata", 22.57, 88.36),
            new City("Pune", 18.52, 73.86),
            new City("Ahmedabad", 23.02, 72.57),
            new City("Jaipur", 26.91, 75.79),
            new City("Lucknow", 26.85, 80.95),
            new City("Kanpur", 26.45, 80.33),
            new City("Nagpur", 21.15, 79.09),
            new City("Indore", 22.72, 75.86),
            new City("Bhopal", 23.26, 77.41),

            // ── Telangana & Andhra Pradesh ───────────────────────────────────
            new City("Visakhapatnam", 17.69, 83.22),
            new City("Vijayawada", 16.51, 80.65),
            new City("Guntur", 16.31, 80.44),
            new City("Tirupati", 13.63, 79.42),
            new City("Nellore", 14.44, 79.99),
            new City("Kurnool", 15.83, 78.04),
            new City("Rajahmundry", 17.00, 81.80),
            new City("Kakinada", 16.99, 82.25),
            new City("Warangal", 17.97, 79.59),
            new City("Karimnagar", 18.44, 79.13),
            new City("Chittoor", 13.22, 79.10),
            new City("Kuppam", 12.75, 78.34),
            new City("Anantapur", 14.68, 77.60),
            new City("Kadapa", 14.47, 78.82),
            new City("Ongole", 15.51, 80.05),
            new City("Eluru", 16.71, 81.10),

            // ── Tamil Nadu & Puducherry ──────────────────────────────────────
            new City("Coimbatore", 11.02, 76.96),
            new City("Madurai", 9.93, 78.12),
            new City("Tiruchirappalli", 10.79, 78.70),
            new City("Salem", 11.66, 78.15),
            new City("Vellore", 12.92, 79.13),
            new City("Hosur", 12.74, 77.83),
            new City("Krishnagiri", 12.52, 78.21),
            new City("Puducherry", 11.94, 79.81),
            new City("Tirunelveli", 8.71, 77.76),

            // ── Kerala ───────────────────────────────────────────────────────
            new City("Kochi", 9.93, 76.27),
            new City("Thiruvananthapuram", 8.52, 76.94),
            new City("Kozhikode", 11.26, 75.78),
            new City("Thrissur", 10.53, 76.21),

            // ── Karnataka ────────────────────────────────────────────────────
            new City("Mysuru", 12.30, 76.64),
            new City("Mangaluru", 12.91, 74.86),
            new City("Hubballi", 15.36, 75.12),
            new City("Belagavi", 15.85, 74.50),
            new City("Davanagere", 14.46, 75.92),

            // ── West India ───────────────────────────────────────────────────
            new City("Panaji (Goa)", 15.49, 73.83),
            new City("Surat", 21.17, 72.83),
            new City("Vadodara", 22.31, 73.18),
            new City("Rajkot", 22.30, 70.80),
            new City("Thane", 19.22, 72.98),
            new City("Navi Mumbai", 19.03, 73.03),
            new City("Nashik", 20.00, 73.79),
            new City("Kolhapur", 16.70, 74.24),
            new City("Solapur", 17.66, 75.91),
            new City("Chhatrapati Sambhajinagar", 19.88, 75.34),

            // ── North, East & Central India ──────────────────────────────────
            new City("Patna", 25.59, 85.14),
            new City("Ranchi", 23.34, 85.31),
            new City("Dhanbad", 23.80, 86.43),
            new City("Bhubaneswar", 20.30, 85.82),
            new City("Guwahati", 26.14, 91.74),
            new City("Shillong", 25.58, 91.89),
            new City("Imphal", 24.82, 93.94),
            new City("Siliguri", 26.73, 88.40),
            new City("Chandigarh", 30.73, 76.78),
            new City("Ludhiana", 30.90, 75.86),
            new City("Amritsar", 31.63, 74.87),
            new City("Dehradun", 30.32, 78.03),
            new City("Shimla", 31.10, 77.17),
            new City("Srinagar", 34.08, 74.80),
            new City("Jammu", 32.73, 74.86),
            new City("Agra", 27.18, 78.01),
            new City("Varanasi", 25.32, 82.97),
            new City("Prayagraj", 25.44, 81.85),
            new City("Meerut", 28.98, 77.71),
            new City("Noida", 28.54, 77.39),
            new City("Gurugram", 28.46, 77.03),
            new City("Raipur", 21.25, 81.63),
            new City("Jabalpur", 23.18, 79.99),
            new City("Gwalior", 26.22, 78.18),
            new City("Jodhpur", 26.24, 73.02),
            new City("Udaipur", 24.59, 73.71),
            new City("Kota", 25.21, 75.86),

            // ── Middle East ──────────────────────────────────────────────────
            new City("Dubai", 25.20, 55.27),
            new City("Abu Dhabi", 24.45, 54.38),
            new City("Doha", 25.29, 51.53),
            new City("Riyadh", 24.71, 46.68),

            // ── Southeast Asia ───────────────────────────────────────────────
            new City("Singapore", 1.35, 103.82),
            new City("Kuala Lumpur", 3.14, 101.69),

            // ── Europe ───────────────────────────────────────────────────────
            new City("London", 51.51, -0.13),

            // ── North America ────────────────────────────────────────────────
            new City("New York", 40.71, -74.01),
            new City("San Francisco", 37.77, -122.42),
            new City("Toronto", 43.65, -79.38),

            // ── Oceania ──────────────────────────────────────────────────────
            new City("Sydney", -33.87, 151.21),
            new City("Melbourne", -37.81, 144.96)});
}
