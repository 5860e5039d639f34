// Stands in for the app's backend server (the one BackendClient talks to on its endpoints "app" and
// "coins") and, in pay(), for the payment provider's side that signs a finished payment. It runs
// in-process on a loopback port (tests and the start command start it and write its address into
// the app's "base_url" setting), checks each request's signature, keeps devices, credits, plans,
// features, vouchers, orders, partners and coin balances in memory, and computes every answer
// from the request and that state. Pictures ("master", "sheets") are made by tiling the request's
// own photos or character into a sheet. It also serves the published release file the app's update
// check reads (GET /download/latest.json; tests publish a newer one with publishRelease).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each POST lands in handle, which parses the body and calls answer while holding this object's
 * lock. answer checks that the action belongs to its endpoint, lets register through before any
 * device exists, and sends every other action through signedDevice before handing it to one method
 * per action. Those methods read and change the in-memory maps and throw Fail to turn a refusal
 * into an HTTP status and error text. A purchase runs order, then pay from test code, then verify,
 * which recomputes pay's HMAC with this instance's paySecret before settle and grant give out what
 * the plan holds. The public methods that read or change state lock the same object as handle.
 */
public final class BackendServer {
    /** The app's unlock prompt: "Use 1 credit to unlock it … for good". */
    static final int UNLOCK_COST = 1;
    /** The app: "Your first few tries for each custom character are free"; later tries cost this. */
    static final int FREE_DRAWINGS = 3;
    /**
     * A master picture costs this many credits once a device has used its FREE_DRAWINGS free ones
     * since its last character.
     */
    static final int MASTER_COST = 5;
    /**
     * sheets charges this times the number of rows, so three acts cost 3 credits.
     */
    static final int SHEET_COST_PER_ACT = 1;
    /**
     * Each sheet row has this many frames, one per column.
     */
    static final int SHEET_FRAMES = 4;
    /**
     * Side in pixels of one cell; every photo, frame and partner disc is scaled to CELL by CELL.
     */
    static final int CELL = 128;
    /**
     * Coins that coinsInvited adds to both the new device and the inviter, at one shop.
     */
    static final int INVITE_COINS = 20;
    /**
     * loginGoogle accepts a token only when its "aud" claim equals this, and config and
     * login_start send it to the app.
     */
    static final String CLIENT_ID = "stand-in-web-client-id";
    /**
     * Sent with each created order as "razorpay_key_id"; nothing here checks it.
     */
    static final String PAY_KEY_ID = "rzp_test_standin";

    /**
     * Shared by device codes, nonces, order and payment ids, and paySecret.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * 16 random bytes as 32 hex characters, made fresh for each server, so a payment signed by one
     * instance never verifies on another.
     */
    private final String paySecret = hex(bytes(16));
    /**
     * Kept so baseUrl can read the port the OS picked and stop can shut it down.
     */
    private final HttpServer http;

    /**
     * Keyed by the device_id the app sends; register adds entries and delete_account removes them.
     */
    private final Map<String, Device> devices = new HashMap<>();
    /**
     * Insertion-ordered, so config lists plans in seed order.
     */
    private final Map<String, Plan> plans = new LinkedHashMap<>();
    private final List<JSONObject> features = new ArrayList<>();
    private final Map<String, Voucher> vouchers = new HashMap<>();
    /**
     * Upper-cased code to plan id, filled only by addGiftCode.
     */
    private final Map<String, String> giftCodes = new HashMap<>();
    /**
     * Codes already redeemed by any device; a code works once across the whole server.
     */
    private final Set<String> usedGiftCodes = new HashSet<>();
    /**
     * Insertion-ordered, so config lists a device's orders oldest first.
     */
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Partner> partners = new LinkedHashMap<>();
    /**
     * Coins paid per claim kind; coinsClaim ignores kinds not in this map.
     */
    private final Map<String, Integer> coinRules = new LinkedHashMap<>();
    /**
     * One counter for order ids (ord_N) and character ids (ch_N), so the two share a sequence:
     * ord_1, then ch_2, then ord_3.
     */
    private int nextId = 1;
    /** The published release, served to the app's update check at GET /download/latest.json. */
    private JSONObject latestRelease = new JSONObject(Map.of("versionName", "1.0", "versionCode", 70, "notes", new JSONArray()));

    private BackendServer(HttpServer http) {
        this.http = http;
        try {
            // Seeding runs before the contexts are registered, so no request can see empty maps.
            seed();
        } catch (JSONException e) {
            // A seed error here means the server cannot start, so it escapes as an unchecked
            // exception from start.
            throw new IllegalStateException(e);
        }
        // HttpServer picks the longest matching prefix, so "/" takes every path except those under
        // the two more specific contexts below.
        http.createContext("/", this::handle);
        http.createContext("/files/", this::file);
        http.createContext("/download/latest.json", this::latest);
    }

    /** Starts a server on 127.0.0.1 at a free port. */
    public static BackendServer start() throws IOException {
        // Set before any AWT class is used, so the BufferedImage and Graphics2D drawing works on a
        // machine without a display.
        System.setProperty("java.awt.headless", "true");
        // Port 0 lets the OS pick a free port and backlog 0 takes the system default; the socket
        // listens on loopback only.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        BackendServer server = new BackendServer(http);
        // The constructor has already seeded state and registered handlers, so the first request
        // sees them.
        http.start();
        return server;
    }

    public String baseUrl() {
        // The port is the one the OS bound in start; the app stores this string as its base URL.
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Publishes a release; the app offers it when its versionCode is above the app's own. */
    public synchronized void publishRelease(String versionName, int versionCode, List<String> notes) {
        // The release is replaced as a whole, so latest, which copies the reference under the
        // lock, never sends a mix of two releases.
        latestRelease = new JSONObject(Map.of("versionName", versionName, "versionCode", versionCode, "notes", new JSONArray(notes)));
    }

    public void stop() {
        // A delay of 0 closes the listener without waiting for exchanges still running.
        http.stop(0);
    }

    /** The push token the app last sent (action push_token), or null. */
    public synchronized String pushToken() {
        // With several devices holding a token, which one comes first follows HashMap order, not
        // the order tokens arrived.
        return devices.values().stream().map(d -> d.pushToken).filter(t -> t != null).findFirst().orElse(null);
    }

    /** The emails of the devices signed in with Google (action login_google). */
    public synchronized List<String> signedIn() {
        // Signed-out devices keep an empty email, so the filter leaves them out.
        return devices.values().stream().map(d -> d.email).filter(e -> !e.isEmpty()).toList();
    }

    /**
     * The payment provider's side of a finished checkout for an order: a payment id and the
     * signature over "<provider order id>|<payment id>" that "verify" checks. Returns {id, signature}.
     */
    public synchronized String[] pay(String providerOrderId) {
        // Orders are found by their provider id, a linear scan over all orders.
        for (Order o : orders.values()) {
            if (o.providerId.equals(providerOrderId)) {
                String paymentId = "pay_" + hex(bytes(7));
                // Same key and message layout as verify, so the pair returned here passes verify
                // for this order once.
                return new String[] {paymentId, hmac(paySecret.getBytes(StandardCharsets.UTF_8), providerOrderId + "|" + paymentId)};
            }
        }
        // Thrown straight to the test caller, not through handle, so it is never turned into an
        // HTTP answer.
        throw new IllegalArgumentException("No order " + providerOrderId);
    }

    // ── seed data ─────────────────────────────────────────────────

    private void seed() throws JSONException {
        // Features are listed in config in this order; only the anim.* keys matter to unlock,
        // which prefixes "anim." to the act.
        feature("anim.all", "Every animation", "All of your pal's moves", true);
        feature("on_screen", "Pal on screen", "Your pal walks over other apps", true);
        feature("ai_create", "Make a pal", "Turn photos into your own pal", true);
        feature("anim.wave", "Wave", "Your pal waves hello", true);
        feature("anim.dance", "Dance", "Your pal dances to your music", true);
        feature("anim.sleep", "Nap", "Your pal curls up for a nap", true);
        feature("ball_games", "Ball games", "Football and cricket on the home screen", false);
        // As the app reads a plan: a "single" plan's credits are animations (StoreScreen, CreditsPicker);
        // any other plan's credits are the own pals it makes and its pal_slots their animations (PalCard,
        // PurchaseSheet).
        plans.put("credits_50", new Plan("credits_50", "50 credits", "Credits for moves and pictures", 4900,
                List.of(), 50, "single", "", null, 0));
        // validDays 30: grant sets or extends an end time for each of this plan's features.
        plans.put("all_moves", new Plan("all_moves", "All moves", "Every animation and the pal on screen", 14900,
                List.of("anim.all", "on_screen"), 0, "plan", "Popular", 30, 0));
        // kind "plan" with credits 2 and palSlots 28: grant adds 2 pal slots and 28 animation
        // credits, through animationCredits.
        plans.put("maker", new Plan("maker", "Pal maker", "Make two pals of your own from photos", 29900,
                List.of("ai_create", "on_screen"), 2, "plan", "", null, 28));
        // Stored under the upper-case code; voucher upper-cases the request's code before the
        // lookup, so "welcome20" also works.
        vouchers.put("WELCOME20", new Voucher("WELCOME20", 20, "20% off for new pals"));
        // The last argument is the staff PIN that coinsRedeem compares against the request's
        // "pin".
        Partner chai = new Partner("CHAI01", "Chai Corner", "Chotu", 1, "4321");
        // Rewards are {id, title, coin price as text}; shopJson and coinsRedeem parse the price
        // with Integer.parseInt.
        chai.rewards.add(new String[] {"r_chai", "Free cutting chai", "50"});
        chai.rewards.add(new String[] {"r_samosa", "Samosa on the house", "80"});
        partners.put(chai.code, chai);
        // The kinds the app claims (PalCoinSync, PalTasks): a day kept within the reels goal, eight
        // glasses of water, the step goal.
        coinRules.put("reels", 10);
        coinRules.put("water", 5);
        coinRules.put("steps", 5);
    }

    private void feature(String key, String name, String description, boolean premium) throws JSONException {
        features.add(new JSONObject().put("key", key).put("name", name).put("description", description).put("premium", premium));
    }

    // ── HTTP ──────────────────────────────────────────────────────

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JSONObject answer;
        try {
            // Only POST reaches answer; other methods on "/" get 405 with the usual JSON error
            // body.
            if (!"POST".equals(ex.getRequestMethod())) throw new Fail(405, "POST only");
            // "/app" becomes "app"; a path with more segments, such as "/app/x", keeps them and
            // answer refuses it with 404.
            String endpoint = ex.getRequestURI().getPath().replaceFirst("^/", "");
            JSONObject body;
            try (InputStream in = ex.getRequestBody()) {
                // A body that is not a JSON object, an empty one included, ends here as 400.
                body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (JSONException e) {
                throw new Fail(400, "Body is not JSON");
            }
            synchronized (this) {
                // Every action runs under this lock, so actions never interleave and nextId,
                // balances and credits change one request at a time.
                answer = answer(endpoint, body);
            }
        } catch (Fail f) {
            status = f.status;
            answer = new JSONObject(Map.of("error", f.getMessage()));
        } catch (JSONException e) {
            // A required field that is missing or of the wrong type, thrown by getString or
            // getJSONArray inside an action, ends here as 400.
            status = 400;
            answer = new JSONObject(Map.of("error", "Bad request: " + e.getMessage()));
        } catch (RuntimeException e) {
            // Any other runtime failure becomes 500 with the exception's text; an IOException from
            // reading the body is not caught and leaves the handler.
            status = 500;
            answer = new JSONObject(Map.of("error", String.valueOf(e)));
        }
        sendJson(ex, status, answer);
    }

    /** Answers the exchange with this status and JSON body (also ForecastServer's answers). */
    static void sendJson(HttpExchange ex, int status, JSONObject answer) throws IOException {
        // The length sent in the headers is the UTF-8 byte count, which differs from the string
        // length once the text holds non-ASCII characters.
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // A fixed length is sent before the body, so nothing more may be written after these
        // bytes.
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private void latest(HttpExchange ex) throws IOException {
        JSONObject release;
        synchronized (this) {
            // Only the reference is read under the lock; the response is written after the lock is
            // released.
            release = latestRelease;
        }
        sendJson(ex, 200, release);
    }

    private JSONObject answer(String endpoint, JSONObject body) throws JSONException {
        // A missing action gives an empty string, which matches no case and ends as 404 after the
        // signature check.
        String action = body.optString("action");
        if (!endpoint.equals("app") && !endpoint.equals("coins")) throw new Fail(404, "No endpoint " + endpoint);
        // Actions whose name starts with "coins" belong only to the coins endpoint and every other
        // action only to app, so "coins_claim" sent to app is refused with 404.
        boolean coinsAction = action.startsWith("coins");
        if (coinsAction != endpoint.equals("coins")) throw new Fail(404, "No action " + action + " on " + endpoint);
        // register is checked before signedDevice because a new device has no stored key yet; it
        // is allowed only on app, since its name does not start with "coins".
        if (action.equals("register")) return register(endpoint, body);
        // Every action below runs only for a known device whose request carries a fresh, valid
        // signature.
        Device d = signedDevice(endpoint, body);
        switch (action) {
            case "config": return config(d);
            case "quote": return quote(d, body);
            case "order": return order(d, body);
            case "verify": return verify(d, body);
            // ownOrder refuses an order of another device with the same 404 as an unknown one.
            case "check_order": return new JSONObject().put("status", ownOrder(d, body.getString("order_id")).status);
            case "redeem": return redeem(d, body);
            case "unlock": return unlock(d, body);
            case "character": return character(d, body);
            case "master": return master(d, body);
            case "sheets": return sheets(d, body);
            // A new token replaces the old one; a missing "token" field makes getString throw,
            // which handle answers with 400.
            case "push_token": d.pushToken = body.getString("token"); return new JSONObject();
            // A fresh nonce replaces any earlier one, so only the token for the latest login_start
            // can sign in.
            case "login_start": d.nonce = hex(bytes(12)); return new JSONObject().put("client_id", CLIENT_ID).put("nonce", d.nonce);
            case "login_google": return loginGoogle(d, body);
            // Signing out only clears the email; credits, unlocks and characters stay with the
            // device.
            case "logout": d.email = ""; return new JSONObject();
            case "delete_account": return deleteAccount(d);
            // Joining twice adds nothing, because the device's partner set holds each code once.
            case "partner_join": return new JSONObject().put("partner", partnerJson(join(d, body.getString("code"))));
            case "coins": return coins(d);
            case "coins_claim": return coinsClaim(d, body);
            case "coins_invited": return coinsInvited(d, body);
            case "coins_redeem": return coinsRedeem(d, body);
            default: throw new Fail(404, "No action " + action);
        }
    }

    // ── devices and signatures ────────────────────────────────────

    private JSONObject register(String endpoint, JSONObject body) throws JSONException {
        String id = body.getString("device_id");
        Device d = devices.get(id);
        // A device that is already known keeps its stored key, and the request's key is ignored; a
        // repeated register must therefore be signed with the first key and gets the same code
        // back.
        String key = d != null ? d.key : body.optString("key");
        // The key must be exactly 64 lowercase hex characters; a missing key gives an empty
        // string, which fails here with 400.
        if (!key.matches("[0-9a-f]{64}")) throw new Fail(400, "Missing device key");
        // Checked before the device is stored, so a request with a bad signature creates nothing.
        checkSignature(key, endpoint, body);
        if (d == null) {
            d = new Device(id, key, newDeviceCode());
            devices.put(id, d);
        }
        return new JSONObject().put("device_code", d.code);
    }

    private Device signedDevice(String endpoint, JSONObject body) {
        // A missing device_id gives an empty string, which is never a stored id, so the answer is
        // 401.
        Device d = devices.get(body.optString("device_id"));
        if (d == null) throw new Fail(401, "Unknown device");
        checkSignature(d.key, endpoint, body);
        return d;
    }

    private void checkSignature(String key, String endpoint, JSONObject body) {
        // A missing ts becomes -1, which lies far outside the window and is refused as too old.
        long ts = body.optLong("ts", -1);
        // Accepts clocks up to 300 seconds off in either direction: with the server at 1000, ts
        // 700 passes and ts 699 fails.
        if (Math.abs(Instant.now().getEpochSecond() - ts) > 300) throw new Fail(401, "Request is too old");
        // The HMAC-SHA256 key is the UTF-8 bytes of the 64-character hex text, not the 32 bytes it
        // spells; the message is, for example, "app/1000", with the endpoint the request actually
        // reached.
        String expected = hmac(key.getBytes(StandardCharsets.UTF_8), endpoint + "/" + ts);
        if (!expected.equals(body.optString("sig"))) throw new Fail(401, "Bad signature");
    }

    private String newDeviceCode() {
        // 32 symbols, without I, O, 0 or 1, so each of the 6 characters is one of 32 and there are
        // 32^6 possible codes.
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) sb.append(letters.charAt(random.nextInt(letters.length())));
            String code = sb.toString();
            // A code that is already in use is drawn again; the loop ends at the first unused
            // code.
            if (devices.values().stream().noneMatch(x -> x.code.equals(code))) return code;
        }
    }

    private JSONObject deleteAccount(Device d) throws JSONException {
        devices.remove(d.id);
        // The device's orders go with it, so pay and verify no longer find them.
        orders.values().removeIf(o -> o.deviceId.equals(d.id));
        return new JSONObject();
    }

    // ── account, store and purchases ──────────────────────────────

    private JSONObject config(Device d) throws JSONException {
        Instant now = Instant.now();
        // Iterates over a copy of the keys because the loop removes entries from d.until, which
        // would break an iterator over the live key set.
        for (String f : new ArrayList<>(d.until.keySet())) {
            if (d.until.get(f).isBefore(now)) {
                // An expired feature moves to "ended" with its end time and is taken from
                // unlocked, so the app sees it as lapsed; expiry happens only when config is
                // called.
                d.ended.put(f, d.until.remove(f));
                d.unlocked.remove(f);
            }
        }
        JSONArray planList = new JSONArray();
        for (Plan p : plans.values()) planList.put(p.json());
        JSONArray orderList = new JSONArray();
        for (Order o : orders.values()) {
            if (!o.deviceId.equals(d.id)) continue;
            // Assumes the order's plan still exists; plans are only seeded, so every order's plan
            // id resolves.
            JSONObject j = new JSONObject().put("plan_name", plans.get(o.planId).name).put("amount_paise", o.amount).put("status", o.status);
            // A paid order reports paid_at and an unpaid one created_at, never both.
            orderList.put(o.paidAt != null ? j.put("paid_at", o.paidAt.toString()) : j.put("created_at", o.createdAt.toString()));
        }
        JSONObject until = new JSONObject();
        for (Map.Entry<String, Instant> e : d.until.entrySet()) until.put(e.getKey(), e.getValue().toString());
        JSONObject ended = new JSONObject();
        for (Map.Entry<String, Instant> e : d.ended.entrySet()) ended.put(e.getKey(), e.getValue().toString());
        JSONArray partnerList = new JSONArray();
        for (String code : d.partners) partnerList.put(partnerJson(partners.get(code)));
        return new JSONObject()
                .put("device_code", d.code)
                .put("credits", d.credits)
                .put("features", new JSONArray(features))
                .put("unlocked", new JSONArray(d.unlocked))
                .put("plans", planList)
                .put("scripts", new JSONArray())
                .put("orders", orderList)
                .put("shop", new JSONObject().put("how_to_buy", "Pick a plan and pay with UPI or a card.")
                        .put("support", "Write to us from Settings, Help."))
                .put("until", until)
                .put("ended", ended)
                .put("slots", d.slots)
                .put("characters", new JSONArray(d.characters))
                .put("account", new JSONObject().put("email", d.email))
                .put("google_client_id", CLIENT_ID)
                .put("partners", partnerList);
    }

    private Plan plan(String id) {
        Plan p = plans.get(id);
        // An unknown plan id is refused with 404 in quote, order and addGiftCode alike.
        if (p == null) throw new Fail(404, "No such plan");
        return p;
    }

    /** The voucher named in the request, or null for none; an unknown one is refused. */
    private Voucher voucher(JSONObject body) {
        // A missing voucher field and one that is only spaces both mean no voucher.
        String code = body.optString("voucher").trim();
        if (code.isEmpty()) return null;
        Voucher v = vouchers.get(code.toUpperCase());
        if (v == null) throw new Fail(400, "That voucher isn't valid.");
        return v;
    }

    private JSONObject quote(Device d, JSONObject body) throws JSONException {
        Plan p = plan(body.getString("plan_id"));
        Voucher v = voucher(body);
        // Integer division in paise: 4900 with 20% off gives 4900 * 20 / 100 = 980 off, so 3920 is
        // due; any fraction of a paisa is dropped from the discount.
        int discount = v == null ? 0 : p.pricePaise * v.percentOff / 100;
        return new JSONObject()
                .put("list_paise", p.pricePaise)
                .put("discount_paise", discount)
                .put("amount_paise", p.pricePaise - discount)
                .put("voucher", v == null ? "" : v.code)
                .put("voucher_note", v == null ? "" : v.note);
    }

    private JSONObject order(Device d, JSONObject body) throws JSONException {
        Plan p = plan(body.getString("plan_id"));
        Voucher v = voucher(body);
        // The same sum as quote, so the amount charged matches the quote given for the same plan
        // and voucher.
        int amount = p.pricePaise - (v == null ? 0 : p.pricePaise * v.percentOff / 100);
        // The provider id is separate from the order id; pay and verify use it, and the app gets
        // it as razorpay_order_id.
        Order o = new Order("ord_" + nextId++, d.id, p.id, amount, "order_" + hex(bytes(7)));
        orders.put(o.id, o);
        // Only a voucher that takes the whole price brings the amount to zero; such an order is
        // paid and granted at once, with no checkout.
        if (amount <= 0) {
            settle(d, o);
            return new JSONObject().put("status", "paid").put("order_id", o.id).put("plan_name", p.name);
        }
        return new JSONObject()
                .put("status", "created")
                .put("order_id", o.id)
                .put("razorpay_key_id", PAY_KEY_ID)
                .put("amount_paise", amount)
                .put("razorpay_order_id", o.providerId)
                .put("plan_name", p.name);
    }

    private Order ownOrder(Device d, String id) {
        Order o = orders.get(id);
        if (o == null || !o.deviceId.equals(d.id)) throw new Fail(404, "No such order");
        return o;
    }

    private JSONObject verify(Device d, JSONObject body) throws JSONException {
        Order o = ownOrder(d, body.getString("order_id"));
        // The device sends the payment id and signature it got from checkout; verify recomputes
        // the HMAC over "<provider order id>|<payment id>" with paySecret and compares the hex
        // text.
        String expected = hmac(paySecret.getBytes(StandardCharsets.UTF_8), o.providerId + "|" + body.getString("razorpay_payment_id"));
        if (!expected.equals(body.getString("razorpay_signature"))) throw new Fail(400, "Payment could not be verified.");
        // A repeated verify of a paid order answers "paid" without granting the plan a second
        // time.
        if (!o.status.equals("paid")) settle(d, o);
        return new JSONObject().put("status", o.status);
    }

    private void settle(Device d, Order o) {
        o.status = "paid";
        o.paidAt = Instant.now();
        // grant is called after the status changes, so a later verify of the same order takes the
        // already-paid path.
        grant(d, plans.get(o.planId));
    }

    /** A gift code for a plan (test code adds them; the server holds none of its own). */
    public synchronized void addGiftCode(String code, String planId) {
        // plan throws Fail for an unknown plan, which here reaches the test caller directly; the
        // code is stored upper-cased, as redeem looks it up.
        giftCodes.put(code.toUpperCase(), plan(planId).id);
    }

    /** Gives a plan's features (until its end when it has one), credits and pal slots. */
    private void grant(Device d, Plan p) {
        for (String f : p.features) {
            d.unlocked.add(f);
            // Buying or redeeming again clears the feature's "ended" mark, so a renewed feature no
            // longer shows as lapsed.
            d.ended.remove(f);
            if (p.validDays != null) {
                // A feature that is still running is extended from its current end, one that ran
                // out from now: 10 days left plus a 30-day plan gives 40 days from now.
                Instant from = d.until.getOrDefault(f, Instant.now());
                if (from.isBefore(Instant.now())) from = Instant.now();
                // Truncated to whole seconds, so the end time written by config carries no
                // fraction.
                d.until.put(f, from.plus(p.validDays, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS));
            }
        }
        // credits_50 adds 50 credits and 0 slots; maker adds 28 credits, through animationCredits,
        // and 2 slots; all_moves adds neither.
        d.credits += p.animationCredits();
        d.slots += p.kind.equals("single") ? 0 : p.credits;
    }

    private JSONObject redeem(Device d, JSONObject body) throws JSONException {
        String code = body.getString("code").trim().toUpperCase();
        // A partner code wins over a gift code of the same text, so the user joins the shop and no
        // gift is used.
        if (partners.containsKey(code)) return new JSONObject().put("partner", partnerJson(join(d, code)));
        String planId = giftCodes.get(code);
        if (planId == null) throw new Fail(404, "That code isn't valid.");
        // Set.add returns false for a code any device has used before, which gives 409.
        if (!usedGiftCodes.add(code)) throw new Fail(409, "That code was already used.");
        Plan p = plans.get(planId);
        grant(d, p);
        return new JSONObject()
                .put("plan_name", p.name)
                .put("features_added", new JSONArray(p.features))
                .put("credits_added", p.animationCredits())
                .put("credits", d.credits);
    }

    private void charge(Device d, int cost) {
        // The check runs before the subtraction, so credits never go below zero; with 3 credits
        // and a cost of 5 the answer is 402 and nothing changes.
        if (d.credits < cost) throw new Fail(402, "Not enough credits: this needs " + cost + ".");
        d.credits -= cost;
    }

    private JSONObject unlock(Device d, JSONObject body) throws JSONException {
        // The act name is prefixed, so act "wave" unlocks "anim.wave"; nothing checks that the act
        // is a seeded feature.
        String feature = "anim." + body.getString("act");
        // A device that owns the act or "anim.all" pays nothing and gets its balance back
        // unchanged.
        if (!d.unlocked.contains(feature) && !d.unlocked.contains("anim.all")) {
            charge(d, UNLOCK_COST);
            d.unlocked.add(feature);
        }
        return new JSONObject().put("credits", d.credits);
    }

    private JSONObject character(Device d, JSONObject body) throws JSONException {
        // A device with 2 slots can make 2 characters, and the third is refused with 403; slots
        // come only from grant.
        if (d.characters.size() >= d.slots) throw new Fail(403, "No free pal slot. A plan with pal slots adds one.");
        String kind = body.getString("kind");
        String id = "ch_" + nextId++;
        // Resetting the counter gives each new character its own FREE_DRAWINGS free master
        // pictures.
        d.drawings = 0;
        d.characters.add(new JSONObject().put("id", id).put("kind", kind)
                .put("name", kind.isEmpty() ? "Pal" : Character.toUpperCase(kind.charAt(0)) + kind.substring(1)));
        return new JSONObject().put("character_id", id);
    }

    // ── pictures ──────────────────────────────────────────────────

    private JSONObject master(Device d, JSONObject body) throws JSONException {
        JSONArray photos = body.getJSONArray("photos");
        if (photos.length() == 0) throw new Fail(400, "No photos");
        List<BufferedImage> pics = new ArrayList<>();
        // Every photo is decoded before any credit is charged, so an unreadable photo costs
        // nothing.
        for (int i = 0; i < photos.length(); i++) pics.add(decode(photos.getJSONObject(i).getString("data")));
        // Post-increment: drawings 0, 1 and 2 pass free and the fourth call, with drawings at 3,
        // costs MASTER_COST.
        if (d.drawings++ >= FREE_DRAWINGS) charge(d, MASTER_COST);
        // One row with one cell per photo: three photos give a 384 by 128 picture.
        BufferedImage sheet = new BufferedImage(CELL * pics.size(), CELL, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = sheet.createGraphics();
        for (int i = 0; i < pics.size(); i++) draw(g, pics.get(i), i * CELL, 0);
        g.dispose();
        return picture(d, sheet, 1, pics.size(), new JSONArray(), new JSONArray());
    }

    private JSONObject sheets(Device d, JSONObject body) throws JSONException {
        JSONArray acts = body.getJSONArray("acts");
        BufferedImage pic = decode(body.getString("character"));
        // No acts still give one row, so the request is charged as one act.
        int rows = Math.max(1, acts.length());
        // Every animation gets one free remake (the app's help: "Make it again free").
        boolean freeRemake = body.optBoolean("remake") && rows == 1 && d.remade.add(body.optString("character_id") + "|" + acts.optString(0));
        if (!freeRemake) charge(d, SHEET_COST_PER_ACT * rows);
        // Three acts give a 512 by 384 sheet, 4 columns and 3 rows.
        BufferedImage sheet = new BufferedImage(CELL * SHEET_FRAMES, CELL * rows, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = sheet.createGraphics();
        // The white fill shows under the frames that are drawn higher than their cell.
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, sheet.getWidth(), sheet.getHeight());
        JSONArray groups = new JSONArray();
        for (int r = 0; r < rows; r++) {
            JSONArray group = new JSONArray();
            for (int c = 0; c < SHEET_FRAMES; c++) {
                // Each frame lifts the picture a little more, so the row plays as a hop.
                draw(g, pic, c * CELL, r * CELL - (c % 2) * CELL / 16);
                // Frame indexes count across rows: row 1 holds 4, 5, 6 and 7.
                group.put(r * SHEET_FRAMES + c);
            }
            groups.put(group);
        }
        g.dispose();
        return picture(d, sheet, rows, SHEET_FRAMES, acts, groups);
    }

    private BufferedImage decode(String b64) {
        try {
            // The MIME decoder skips line breaks in the base64 text; ImageIO.read gives null for a
            // format it cannot read, which is caught below.
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(b64)));
            if (img == null) throw new Fail(400, "Unreadable picture");
            return img;
        } catch (IOException | IllegalArgumentException e) {
            // Bad base64 throws IllegalArgumentException, which is answered with the same 400 as
            // an unreadable image.
            throw new Fail(400, "Unreadable picture");
        }
    }

    private static void draw(Graphics2D g, BufferedImage img, int x, int y) {
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        // The source is scaled to CELL by CELL whatever its size or aspect ratio.
        g.drawImage(img, x, y, CELL, CELL, null);
    }

    private JSONObject picture(Device d, BufferedImage sheet, int rows, int cols, JSONArray acts, JSONArray groups) throws JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Saved as JPEG, since the sheet is TYPE_INT_RGB, with no alpha.
            ImageIO.write(sheet, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new JSONObject()
                .put("image", Base64.getEncoder().encodeToString(out.toByteArray()))
                .put("credits", d.credits)
                .put("rows", rows)
                .put("cols", cols)
                .put("acts", acts)
                .put("groups", groups);
    }

    // ── sign-in ───────────────────────────────────────────────────

    /** Takes the email from the ID token's claims once its audience and nonce match this sign-in. */
    private JSONObject loginGoogle(Device d, JSONObject body) throws JSONException {
        // Only the middle, payload part is read; a token without a dot fails on parts[1], which is
        // caught below as 401.
        String[] parts = body.getString("id_token").split("\\.");
        JSONObject claims;
        try {
            // Uses the URL-safe base64 alphabet, as a JWT payload does.
            claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            throw new Fail(401, "Sign-in could not be checked.");
        }
        // Refused when no login_start preceded it, when the nonce or audience differ, or when the
        // claims hold no email.
        if (d.nonce == null || !d.nonce.equals(claims.optString("nonce")) || !CLIENT_ID.equals(claims.optString("aud"))
                || claims.optString("email").isEmpty()) {
            throw new Fail(401, "Sign-in could not be checked.");
        }
        // The nonce is cleared after one success, so the same token cannot sign in again.
        d.nonce = null;
        d.email = claims.getString("email");
        return new JSONObject().put("email", d.email);
    }

    // ── partners and Pal Coins ────────────────────────────────────

    private Partner join(Device d, String code) {
        // Trimmed and upper-cased, so " chai01 " finds CHAI01.
        Partner p = partners.get(code.trim().toUpperCase());
        if (p == null) throw new Fail(404, "No partner shop has that code.");
        d.partners.add(p.code);
        return p;
    }

    private Partner joined(Device d, String code) {
        // Only shops the device joined can be claimed at, so a valid code the device never joined
        // gives 404.
        if (!d.partners.contains(code)) throw new Fail(404, "Not one of your partner shops");
        return partners.get(code);
    }

    private JSONObject partnerJson(Partner p) throws JSONException {
        return new JSONObject().put("code", p.code).put("name", p.name).put("pal_name", p.palName)
                .put("version", p.version).put("files", new JSONObject()
                        .put("idle", baseUrl() + "/files/" + p.code + "/idle.gif")
                        .put("happy", baseUrl() + "/files/" + p.code + "/happy.gif"));
    }

    /** A partner pal's picture: a GIF of a coloured disc, one colour per partner and act. */
    private void file(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().split("/");
        // "/files/CHAI01/idle.gif" splits into "", "files", "CHAI01" and "idle.gif", so a valid
        // path has exactly 4 parts; any name ending in .gif is served, not only idle and happy.
        boolean known = parts.length == 4 && partners.containsKey(parts[2]) && parts[3].endsWith(".gif");
        byte[] out = new byte[0];
        if (known) {
            BufferedImage img = new BufferedImage(CELL, CELL, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, CELL, CELL);
            // The colour comes from the hash of code plus file name, masked to 24 bits, so the
            // same file always gets the same colour.
            g.setColor(new java.awt.Color((parts[2] + parts[3]).hashCode() & 0xFFFFFF));
            g.fillOval(CELL / 8, CELL / 8, CELL * 3 / 4, CELL * 3 / 4);
            g.dispose();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ImageIO.write(img, "gif", bytes);
            out = bytes.toByteArray();
        }
        ex.getResponseHeaders().set("Content-Type", "image/gif");
        // A length of -1 tells HttpServer there is no body, so a 404 sends only headers.
        ex.sendResponseHeaders(known ? 200 : 404, known ? out.length : -1);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private JSONObject shopJson(Device d, Partner p) throws JSONException {
        // Today's date in UTC, compared with the day text stored in each claim.
        String today = LocalDate.now(ZoneOffset.UTC).toString();
        int balance = p.balances.getOrDefault(d.id, 0);
        JSONArray rewards = new JSONArray();
        // With no rewards, cheapest stays at Integer.MAX_VALUE and can_redeem is false.
        int cheapest = Integer.MAX_VALUE;
        for (String[] r : p.rewards) {
            rewards.put(new JSONObject().put("id", r[0]).put("title", r[1]).put("coins", Integer.parseInt(r[2])));
            cheapest = Math.min(cheapest, Integer.parseInt(r[2]));
        }
        JSONArray earnedToday = new JSONArray();
        for (String claim : p.claims) {
            String[] c = claim.split("\\|");
            // Claims are stored as "device|day|kind"; entries of this device for today give the
            // kinds it earned today.
            if (c[0].equals(d.id) && c[1].equals(today)) earnedToday.put(c[2]);
        }
        return new JSONObject()
                .put("code", p.code).put("name", p.name).put("pal_name", p.palName)
                .put("balance", balance)
                .put("rewards", rewards)
                .put("earned_today", earnedToday)
                .put("visited_today", earnedToday.length() > 0)
                .put("can_redeem", balance >= cheapest)
                .put("recent", new JSONArray(p.recent.getOrDefault(d.id, List.of())));
    }

    private JSONObject coins(Device d) throws JSONException {
        JSONArray shops = new JSONArray();
        for (String code : d.partners) shops.put(shopJson(d, partners.get(code)));
        // Rules are sent as a kind-to-coins object, in the seed order.
        return new JSONObject().put("shops", shops).put("rules", new JSONObject(coinRules))
                .put("invite", INVITE_COINS).put("device_code", d.code);
    }

    /** Pays each rule once per device, day and kind. */
    private JSONObject coinsClaim(Device d, JSONObject body) throws JSONException {
        Partner p = joined(d, body.getString("code"));
        JSONArray claims = body.optJSONArray("claims");
        int earned = 0;
        for (int i = 0; claims != null && i < claims.length(); i++) {
            JSONObject c = claims.getJSONObject(i);
            // Unknown kinds give null and pay nothing.
            Integer coins = coinRules.get(c.getString("kind"));
            // Set.add fails for a key seen before, so claiming reels and water for one day pays 15
            // the first time and 0 after; the day comes from the request as sent.
            if (coins != null && p.claims.add(d.id + "|" + c.getString("day") + "|" + c.getString("kind"))) earned += coins;
        }
        // Adds even 0, which creates the device's balance entry at zero.
        p.balances.merge(d.id, earned, Integer::sum);
        return new JSONObject().put("earned", earned).put("shop", shopJson(d, p));
    }

    /** An invite counts once per device and shop and pays both the new pal and the one who asked. */
    private JSONObject coinsInvited(Device d, JSONObject body) throws JSONException {
        Partner p = joined(d, body.getString("code"));
        String ref = body.getString("ref");
        // The inviter is found by device code, the one config and coins return.
        Device inviter = devices.values().stream().filter(x -> x.code.equals(ref)).findFirst().orElse(null);
        // An unknown code and the device's own code are both refused with 404.
        if (inviter == null || inviter == d) throw new Fail(404, "No pal has that invite code.");
        // Each shop counts a device's invite once: a second invite from any inviter earns 0 and
        // pays nobody.
        if (!p.invited.add(d.id)) return new JSONObject().put("earned", 0);
        p.balances.merge(d.id, INVITE_COINS, Integer::sum);
        p.balances.merge(inviter.id, INVITE_COINS, Integer::sum);
        return new JSONObject().put("earned", INVITE_COINS);
    }

    private JSONObject coinsRedeem(Device d, JSONObject body) throws JSONException {
        String rewardId = body.getString("reward_id");
        // Only the device's joined shops are searched, in join order, and the first reward with
        // that id is used.
        for (String code : d.partners) {
            Partner p = partners.get(code);
            for (String[] r : p.rewards) {
                if (!r[0].equals(rewardId)) continue;
                // The PIN is checked before the balance, so a wrong PIN gives 403 even without
                // enough coins.
                if (!p.pin.equals(body.optString("pin"))) throw new Fail(403, "Wrong staff PIN.");
                int coins = Integer.parseInt(r[2]);
                int balance = p.balances.getOrDefault(d.id, 0);
                // With 60 coins, the 80-coin reward is refused and the 50-coin one leaves 10.
                if (balance < coins) throw new Fail(400, "Not enough Pal Coins yet.");
                p.balances.put(d.id, balance - coins);
                String at = Instant.now().truncatedTo(ChronoUnit.SECONDS).atOffset(ZoneOffset.UTC).toString();
                // Each redemption goes to the front of the list, so recent shows the newest first.
                p.recent.computeIfAbsent(d.id, k -> new ArrayList<>()).add(0, new JSONObject().put("title", r[1]).put("at", at));
                return new JSONObject().put("coins", coins).put("balance", balance - coins)
                        .put("title", r[1]).put("shop", p.name).put("at", at);
            }
        }
        throw new Fail(404, "No such reward");
    }

    // ── helpers and state ─────────────────────────────────────────

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }

    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        // For a byte argument, %02x prints it unsigned as two digits, so n bytes always give 2n
        // lowercase hex characters.
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String hmac(byte[] key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // Throws IllegalStateException when the JDK cannot give HMAC-SHA256.
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return hex(mac.doFinal(message.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Fail extends RuntimeException {
        /**
         * The HTTP status handle sends back with the message.
         */
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Device {
        /**
         * id is the app's device_id, key the 64-hex secret that signs each request, code the short
         * public code used for invites.
         */
        final String id, key, code;
        int credits;
        /**
         * Pal slots; character refuses a new character once characters.size() reaches this.
         */
        int slots;
        /** Drawings made since the last character; the first FREE_DRAWINGS are free. */
        int drawings;
        /**
         * Keys "characterId|act" whose one free remake sheets has already given.
         */
        final Set<String> remade = new HashSet<>();
        String email = "";
        String pushToken;
        /**
         * Set by login_start and cleared by a successful loginGoogle.
         */
        String nonce;
        final Set<String> unlocked = new LinkedHashSet<>();
        /**
         * Per-feature end times; a feature without an entry, such as one bought with no validDays,
         * never expires.
         */
        final Map<String, Instant> until = new LinkedHashMap<>();
        /**
         * End times of features that config found expired; grant removes a feature from here when
         * it is bought again.
         */
        final Map<String, Instant> ended = new LinkedHashMap<>();
        final List<JSONObject> characters = new ArrayList<>();
        final Set<String> partners = new LinkedHashSet<>();

        Device(String id, String key, String code) {
            this.id = id;
            this.key = key;
            this.code = code;
        }
    }

    private static final class Plan {
        final String id, name, description, kind, badge;
        /**
         * credits means animation credits for a "single" plan and pal slots for any other;
         * palSlots means animation credits for those other plans.
         */
        final int pricePaise, credits, palSlots;
        final List<String> features;
        /**
         * Null means the plan's features never end; otherwise grant extends each by this many
         * days.
         */
        final Integer validDays;

        Plan(String id, String name, String description, int pricePaise, List<String> features, int credits,
             String kind, String badge, Integer validDays, int palSlots) {
            this.id = id;
            this.name = name;
            this.description = description;
            this.pricePaise = pricePaise;
            this.features = features;
            this.credits = credits;
            this.kind = kind;
            this.badge = badge;
            this.validDays = validDays;
            this.palSlots = palSlots;
        }

        JSONObject json() throws JSONException {
            // valid_days is sent as JSON null for a plan without an end.
            return new JSONObject().put("id", id).put("name", name).put("description", description)
                    .put("price_paise", pricePaise).put("features", new JSONArray(features)).put("credits", credits)
                    .put("kind", kind).put("badge", badge).put("valid_days", validDays == null ? JSONObject.NULL : validDays)
                    .put("pal_slots", palSlots);
        }

        int animationCredits() {
            // A "single" plan gives its credits as animation credits; any other gives its
            // palSlots.
            return kind.equals("single") ? credits : palSlots;
        }
    }

    private static final class Voucher {
        final String code, note;
        /**
         * Whole percent taken off the list price, with integer division in paise.
         */
        final int percentOff;

        Voucher(String code, int percentOff, String note) {
            this.code = code;
            this.percentOff = percentOff;
            this.note = note;
        }
    }

    private static final class Order {
        /**
         * providerId is the checkout's order id, which the payment signature covers.
         */
        final String id, deviceId, planId, providerId;
        final int amount;
        /**
         * Set when the order object is built, truncated to whole seconds.
         */
        final Instant createdAt = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        /**
         * Only "created" or "paid", and only settle changes it to "paid".
         */
        String status = "created";
        /**
         * Null until settle runs; config then reports paid_at in place of created_at.
         */
        Instant paidAt;

        Order(String id, String deviceId, String planId, int amount, String providerId) {
            this.id = id;
            this.deviceId = deviceId;
            this.planId = planId;
            this.amount = amount;
            this.providerId = providerId;
        }
    }

    private static final class Partner {
        final String code, name, palName, pin;
        final int version;
        final List<String[]> rewards = new ArrayList<>();
        /**
         * Coin balances per device id at this shop.
         */
        final Map<String, Integer> balances = new HashMap<>();
        /**
         * Keys "device|day|kind" already paid, so each kind pays once per device and day.
         */
        final Set<String> claims = new HashSet<>();
        /**
         * Device ids that have already been counted as invited at this shop.
         */
        final Set<String> invited = new HashSet<>();
        /**
         * Redemptions per device id, newest first.
         */
        final Map<String, List<JSONObject>> recent = new HashMap<>();

        Partner(String code, String name, String palName, int version, String pin) {
            this.code = code;
            this.name = name;
            this.palName = palName;
            this.version = version;
            this.pin = pin;
        }
    }
}
