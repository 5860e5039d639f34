/*
 * Implements a multi-role handler whose constructor picks a kind code and fills two untyped slots,
 * primary and secondary, with the objects that role needs. Each method casts those slots back to
 * the types one particular constructor stored, so a method only works on an instance built for its
 * role and otherwise fails on the cast. Some roles nest instances: kind 6 holds two kind-5 node
 * sets that addNodeToSets, containsNode and isNotInCompositionOrRecomposition reach through, and
 * kind 16 forwards g to an inner handler. Other roles cover a per-key item limit, messenger
 * binding, install-referrer parsing, pending-result failure, image styling, crash-report and
 * settings tasks, and fragment lifecycle dispatch.
 */
package app.lambdas

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.widget.ImageView
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import org.json.JSONObject
import app.pal.PartnerSync
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.net.URLDecoder
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.Objects
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

/**
 * Implements nine interfaces at once; which of their methods an instance can serve depends on the
 * kind set by its constructor.
 */
class DelegatingHandler : a2.d1_2, a1.q_2, q7.g_2, m6.j_2, g4.o_2, ma.e_2, q7.a_2, k8.a_2, q7.c_2
{
    // Role code fixed at construction; g, o and toString branch on it, and the other methods rely
    // on it only through the casts they make.
    val kind: Int
    // First slot; its type depends on the constructor used, and k fills it lazily when it is still
    // null.
    var primary: Any? = null
    // Second slot; for kind 6 and kind 16 it can hold another DelegatingHandler, so calls may
    // reach through two levels of slots.
    var secondary: Any? = null

    // Takes secondary before primary, the reverse argument order of the other three-argument
    // constructor.
    constructor(kind: Int, secondary: Any?, primary: Any?, migrationHack: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    // Target of the array and cache constructors: the array one gives kind 22 with a t8.d_2 as
    // secondary, the cache one gives kind 0 with an empty LinkedHashMap that a() refills on each
    // call.
    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    // Kind 18: exactly one slot ends up non-null, a Messenger for the plain messenger descriptor
    // or a j6.g_2 for the compat descriptor.
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        kind = 18
        val interfaceDescriptor = binder.interfaceDescriptor
        // Objects.equals tolerates a null descriptor, which matches neither branch and so ends in
        // the RemoteException below.
        if (Objects.equals(interfaceDescriptor, "android.os.IMessenger")) {
            primary = Messenger(binder)
            secondary = null
        } else {
            if (!Objects.equals(interfaceDescriptor, "com.google.android.gms.iid.IMessengerCompat")) {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor)
                throw RemoteException()
            }
            secondary = j6.g_2(binder)
            primary = null
        }
    }

    // Kind 25 keeps the name in secondary and the action in primary; options is not stored.
    constructor(name: String, action: ba.a_2, options: l.k_2) {
        kind = 25
        secondary = name
        primary = action
    }

    // Builds the slots for kinds that need no outside objects; for example kind 6 creates two
    // kind-5 instances, and an unlisted kind such as 3 gets a pair of AtomicInteger counters.
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                primary = u1.c_2.D(c2.i_2.g)
                val comparator = c2.f1_2(1)
                secondary = c2.s1_2(comparator)
            }
            6 -> {
                // Both nested kind-5 instances keep their node set in their own secondary, which
                // is where addNodeToSets and containsNode look.
                primary = DelegatingHandler(5)
                secondary = DelegatingHandler(5)
            }
            9 -> primary = t0.d_2(arrayOfNulls<c2.e0_2>(16))
            10 -> {}
            11 -> {
                // Kind 11 pairs a growable reference array with a ReferenceQueue; kind 9 uses the
                // same array type for nodes.
                primary = t0.d_2(arrayOfNulls<Reference<*>>(16))
                secondary = ReferenceQueue<Any>()
            }
            27 -> {
                // failAllPending locks on these same map objects while copying them, so both must
                // stay the synchronized wrappers; weak keys let entries drop once a key is
                // otherwise unreferenced.
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            else -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
        }
    }

    // Kind 7: secondary holds the r0.z0_2 built from measurePolicy, which getSnapshot reads back
    // through value.
    constructor(node: c2.e0_2, measurePolicy: a2.f0_2) {
        kind = 7
        primary = node
        secondary = r0.d_2.K(measurePolicy, r0.n0_2.j)
    }

    // Kind 23: applyImageStyle and applyDrawableTint both use the view; the tint read from
    // secondary stays null until something assigns it.
    constructor(view: ImageView) {
        kind = 23
        primary = view
    }

    // Kind 17: the callback list starts empty and the manager is consulted for its parent on each
    // dispatch.
    constructor(fragmentManager: j4.y_2) {
        kind = 17
        primary = CopyOnWriteArrayList<Any?>()
        secondary = fragmentManager
    }

        // Keeps at most seven items per key in state.e, removing later ones in iteration order;
        // for example ten items mapping to one key keep the first seven and lose three. Clearing
        // the map first stops counts from carrying over between calls.
        override fun a(state: a2.c1_2) {
            val countMap = secondary as LinkedHashMap<Any?, Int>
            countMap.clear()
            val iterator = state.e.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                val key = (primary as a0.y_2).b(item)
                val count = countMap[key] ?: 0
                // A count of 7 means seven items with this key were already kept, so this one is
                // removed through the iterator, which avoids a concurrent-modification failure.
                if (count == 7) {
                    iterator.remove()
                } else {
                    countMap[key] = count + 1
                }
            }
        }


        // Sends one remote call through the service proxy, with a callback wrapping taskSource so
        // the reply can reach that task.
        override fun accept(p0: Any?, p1: Any?) {
            val client = primary as d7.c_2
            val request = secondary as d6.g_2
            val service = p0 as d7.e_2
            val taskSource = p1 as q7.i_2?
            val callback = d7.b_2(taskSource, 3)
            val proxy = service.p() as d7.n_2
            val key = client.k
            val parcel = proxy.b()
            d7.i_2.a
            // The parcel is read back by position, so the callback binder, the request and the
            // client key must stay in this order.
            parcel.writeStrongBinder(callback)
            d7.i_2.c(parcel, request)
            parcel.writeString(key)
            proxy.c(parcel, 4)
        }

        // Only valid on a kind-7 instance; returns the measure policy currently held in the value
        // holder.
        fun getSnapshot(): a2.f0_2 {
            return (secondary as r0.z0_2).value as a2.f0_2
        }

        // True when either of the two nested kind-5 sets holds at least one node, false only when
        // both are empty.
        val isNotInCompositionOrRecomposition:Boolean
            get() = !(((secondary as DelegatingHandler).secondary as c2.s1_2).isEmpty() && (((primary as DelegatingHandler).secondary as c2.s1_2)).isEmpty())


        // Returns the span holder k creates on demand, or null when k has not attached any span
        // yet.
        override fun b(): Any? {
            return (primary as g4.w_2?)
        }

        // Forwards a single argument to the function stored in secondary and returns its result
        // unchanged.
        override fun c(value: Any?): Any? {
            return (secondary as z9.c_2).invoke(value)
        }

        // Reads the styled attributes for defStyleAttr, applies them to the view, and then fills
        // in drawable and tint values the view does not have yet.
        fun applyImageStyle(defStyleAttr: Int) {
            val v = primary as ImageView
            val context = v.context
            val defStyleRes0 = h.a_2.e
            val s = a0.k1_2.x(context, null, defStyleRes0, defStyleAttr)
            val a = s.g as TypedArray
            // The view receives the same attribute set before the individual indexes below are
            // read.
            o3.u_2.a(v, v.context, defStyleRes0, null, s.g as TypedArray, defStyleAttr)
            try {
                var imageDrawable = v.drawable
                if (imageDrawable == null) {
                    // Index 1 is a resource id; -1 marks it as absent, and a drawable already on
                    // the view is never replaced.
                    val id = a.getResourceId(1, -1)
                    if (id != -1) {
                        imageDrawable = i.a_2.a(v.context, id)
                        if (imageDrawable != null) {
                            v.setImageDrawable(imageDrawable)
                        }
                    }
                }
                if (imageDrawable != null) {
                    l.c0_2.a
                }
                if (a.hasValue(2)) {
                    v.imageTintList = s.n(2)
                }
                // The tint mode is decoded by l.c0_2.b from index 3, with -1 passed when the
                // attribute has no int value.
                if (a.hasValue(3)) {
                    v.imageTintMode =
                        l.c0_2.b(a.getInt(3, -1), null)
                }
            } finally {
                // In finally so s.A() runs even when a resource lookup throws.
                s.A()
            }
        }

        override fun d(p0: a1.d_2, p1: Any?): Any? {
            return (primary as z9.e_2).invoke(p0, p1)
        }

        // Handles the install-referrer reply: reads the referrer on code 0, always tears down the
        // connection, and launches work only for an accepted, well-formed code.
        fun processInstallReferrer(responseCode: Int) {
            val client = secondary as x4.b_2
            val sync = primary as PartnerSync
            val referrer: String?
            if (responseCode == 0) {
                // A failure while reading is wrapped by m9.x_2.m instead of thrown; an l9.i_2
                // result is then treated as a missing referrer.
                val result: Any? = try {
                    (client.a().f as Bundle).getString("install_referrer")
                } catch (ex: Throwable) {
                    m9.x_2.m(ex)
                }
                referrer = (if (result is l9.i_2) null else result) as String?
            } else {
                referrer = null
            }
            // Teardown runs for every response code, and its own failures are wrapped and dropped
            // so parsing still proceeds.
            try {
                client.a = 3
                if (client.d != null) {
                    s0.g0_2.k("Unbinding from service.")
                    client.b.unbindService(client.d)
                    client.d = null
                }
                client.c = null
            } catch (ex: Throwable) {
                m9.x_2.m(ex)
            }
            // Every code except 1 records referrer_checked as true.
            if (responseCode != 1) {
                sync.b.edit().putBoolean("referrer_checked", true).apply()
            }
            if (referrer != null) {
                val parts = ha.f_2.A0(referrer, charArrayOf(), 6) as Iterable<String>
                // Each part is split again with a limit of 2, so a value holding further
                // separators stays whole in the second element.
                val pairs = ArrayList<Any?>(m9.m_2.Z(parts))
                for (part in parts) {
                    pairs.add(ha.f_2.A0(part, charArrayOf(), 2))
                }
                // First "key=value" pair whose key is one of the accepted referrer keys
                val size = pairs.size
                var index = 0
                var match: Any?
                while (true) {
                    if (index >= size) {
                        match = null
                        break
                    }
                    match = pairs[index]
                    index++
                    val pair = match as List<*>
                    // A qualifying pair has exactly two elements and a key from the accepted list;
                    // single-element pairs are skipped.
                    if (pair.size == 2 && m9.a0_2.g0(arrayOf("", "partner", "shop")).contains(pair[0])) {
                        break
                    }
                }
                var code: String? = null
                val matched = match as List<*>?
                if (matched != null) {
                    val value = matched[1] as String?
                    if (value != null) {
                        // URLDecoder.decode also turns plus signs into spaces before the code is
                        // uppercased.
                        val decoded: String? = URLDecoder.decode(value, "UTF-8")
                        if (decoded != null) {
                            code = ha.f_2.G0(decoded).toString().uppercase(Locale.ROOT)
                            val length = code.length
                            // Keeps codes of 4 to 24 characters: "ab12" becomes "AB12" with length
                            // 4 and is kept, while a 3-character or 25-character result is
                            // dropped.
                            if (4 > length || length >= 25) {
                                code = null
                            }
                        }
                    }
                }
                if (code == null) {
                    return
                }
                // Passes both the normalized code and the raw referrer to c0.f_2, which ja.b0_2.p
                // runs with sync.a.r.
                ja.b0_2.p(sync.a.r, null, c0.f_2(sync, code, referrer, null, 3), 3)
            }
        }

        // Drops the entry keyed by primary from the map held in the nested handler's secondary.
        override fun e(task: q7.h_2) {
            ((secondary as DelegatingHandler).secondary as MutableMap<Any?, Any?>).remove(primary as q7.i_2?)
        }

        // Kind 16 chains to an inner handler, wrapping the collector with secondary; every other
        // kind uses the direct path below.
        override suspend fun g(collector: ma.f_2) {
            if (kind == 16) {
                (primary as DelegatingHandler).g(c4.o_2(collector, secondary as g9.z_2))
            } else {
                // A null result from ma.c0_2.d ends the call; any other value is passed with the
                // collector to secondary.
                val err = ma.c0_2.d(primary as ma.e_2, collector) ?: return
                (secondary as g9.x_2).a(collector, err)
            }
        }

        // Both outcomes go through handler.execute rather than running inline; b equal to 0 sends
        // value.a onward, any other b sends that value with seq.
        fun handleFontResult(value: l3.f_2) {
            val handler = secondary as l3.l_2
            val seq = primary as g6.i_2
            val temp = value.b
            if (temp == 0) {
                handler.execute(j6.j_2(seq, 5, value.a))
            } else {
                handler.execute(g4.g_2(temp, 1, seq))
            }
        }

        override fun h(task: q7.h_2): Any? {
            val data = secondary as Bundle?
            val rpc = primary as j6.b_2
            // When task.g() is false the original task comes back unchanged.
            if (!task.g()) return task
            // Only a result Bundle holding google.messenger triggers a second call through rpc
            // with the same data; otherwise the original task is returned.
            val result = task.e() as Bundle?
            return  if (result != null && result.containsKey("google.messenger")) rpc.a(data).h(
                j6.h_2.g,
                j6.d_2.h
            ) else task
        }

        // Traces of 1024 frames or fewer are returned as is; longer ones go through the first
        // filter in primary and then, if still over 1024, through secondary.
        override fun i(stackTrace: Array<StackTraceElement>): Array<StackTraceElement> {
            if (stackTrace.size <= 1024) return stackTrace
            val filters = primary as Array<k8.a_2>
            var trace: Array<StackTraceElement> = stackTrace
            // Only the first filter in the array is ever applied, and a result of 1024 frames or
            // fewer skips secondary; for example 3000 frames cut to 800 by the filter are returned
            // directly.
            for (index in 0 until 1) {
                val filter = filters[index]
                if (trace.size <= 1024) break
                trace = filter.i(stackTrace)
            }
            if (trace.size > 1024) return (secondary as t8.d_2).i(trace)
            return trace
        }

        // Two items count as equal when the keyer maps them to equal keys, matching how a() groups
        // them.
        override fun j(p0: Any?, p1: Any?): Boolean {
           val keyer = primary as a0.y_2
           return keyer.b(p0) == keyer.b(p1)
        }

        override fun k(
            source: CharSequence,
            flags: Int,
            aux: Int,
            options: g4.u_2
        ): Boolean {
            // When bit 0x4 of options.c is set, the call reports success without adding a span.
            if ((options.c and 0x4) > 0) return true
            // The holder is created once and reused, wrapping a Spannable source directly and
            // copying any other text into a SpannableString.
            if (primary as g4.w_2? == null) {
                primary = g4.w_2(if (source is Spannable) source else SpannableString(source))
            }
            val spanResult = (g4.v_2(options))
            (primary as g4.w_2).setSpan(spanResult, flags, aux, 33)
            // Returns true on every path, including when no span was added.
            return true
        }


        // Only attached nodes may be removed; an unattached one is logged and then raises
        // NullPointerException.
        fun removeNode(e0: c2.e0_2): Boolean {
            if (!e0.E()) {
                s0.e0_2.o("DepthSortedSet.remove called on an unattached node")
                throw NullPointerException()
            } else {
                return (secondary as c2.s1_2).remove(e0)
            }
        }

        // Fails pending entries with status: all of them when signOut is true, otherwise only
        // those whose map value is true.
        fun failAllPending(signOut: Boolean, status: Status) {
            // Copying under each map's own lock lets the callbacks below run without holding it
            // and without clashing with concurrent edits.
            val curSnap = synchronized(primary as Map<*, *>) {
                HashMap(primary as Map<*, *>)
            }

            val streamerSnap = synchronized(secondary as Map<*, *>) {
                HashMap(secondary as Map<*, *>)
            }
            curSnap.entries.forEach {
                // For example signOut false with an entry value of false leaves that entry
                // pending.
                if (signOut || it.value as Boolean) {
                    (it.key as BasePendingResult<*>).X(status)
                }
            }
            // Entries from secondary are keyed by q7.i_2 and receive status wrapped in l6.d_2,
            // unlike primary's pending results, which take it directly.
            streamerSnap.entries.forEach {
                if (signOut || it.value as Boolean) {
                    (it.key as q7.i_2).b(l6.d_2(status))
                }
            }
        }


        // Same attachment rule as removeNode; attached nodes go into the kind-5 set in secondary.
        fun addNode(node: c2.e0_2) {
            if (!node.E()) {
                s0.e0_2.o("DepthSortedSet.add called on an unattached node")
                throw NullPointerException()
            } else {
                (secondary as c2.s1_2).add(node)
            }
        }

        // Works on a kind-6 instance, with x the primary nested set and y the secondary nested
        // set.
        fun addNodeToSets(node: c2.e0_2, isInDxBranch: Boolean) {

            val y = secondary as DelegatingHandler
            val x = primary as DelegatingHandler
            // True adds the node to both sets; false adds it to y only when x does not already
            // hold it, so the two sets stay disjoint on that path.
            if (isInDxBranch) {

                x.addNode(node)
                y.addNode(node)
            } else {

                if (!(x.secondary as c2.s1_2).contains(node)) {
                    y.addNode(node)

                }
            }

        }

    // Builds kind 22 with the given filters as primary, which i() uses as the first trimming step.
    constructor(value: Array<k8.a_2>): this(value, 22, t8.d_2(28))


    // Applies the tint stored in secondary to the current drawable using the view's drawable
    // state; nothing happens when either is null.
    fun applyDrawableTint() {
            val v = primary as ImageView
            val imageDrawable = v.drawable
            if (imageDrawable != null) {
                l.c0_2.a
            }
            if (imageDrawable != null) {
                val tint = secondary as l.m1_2?
                if (tint != null) {
                    l.p_2.c(imageDrawable, tint, v.drawableState)
                }
            }
        }


    // With checkTransparentOnly true only the primary nested set is consulted; otherwise a hit in
    // either set counts.
    fun containsNode(node: c2.e0_2, checkTransparentOnly: Boolean): Boolean {
            val inProps = ((primary as DelegatingHandler).secondary as c2.s1_2).contains(node)
            if (checkTransparentOnly) return inProps
            return inProps || ((secondary as DelegatingHandler).secondary as c2.s1_2).contains(node)
        }


        /**
         * Creates the marker file named by [primary] in the store's marker directory.
         */
        fun createMarkerFile() {
            val fileName = primary as String
            try {
                val store = secondary as h8.c_2
                val markerFile =
                    File(store.g as File, fileName)
                // createNewFile returns false without error when the file already exists, so
                // repeated calls leave one marker.
                markerFile.createNewFile()
            } catch (e: IOException) {
                Log.e("FirebaseCrashlytics", "Error creating marker: " + fileName, e)
            }
        }


        // Kind 2 acts on a collect flag for cached crash reports; every other kind loads settings,
        // caches them and publishes them. Both paths return a task.
        override fun o(o1: Any?): q7.p_2 {
            return when (kind) {
                2 -> {
                    val collect = o1 as Boolean
                    val controller = secondary as b8.p_2
                    val task: q7.p_2
                    // Deleting reports clears the controller's directory matches and three store
                    // directories before completing with an immediate null task.
                    if (!collect) {
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
                        }
                        for (file in h8.c_2.e((controller.g.g as File).listFiles(b8.p_2.r)) as List<File>) {
                            file.delete()
                        }
                        val store = (controller.m.b as h8.a_2).b
                        h8.a_2.a(h8.c_2.e((store.i as File).listFiles()))
                        h8.a_2.a(h8.c_2.e((store.j as File).listFiles()))
                        h8.a_2.a(h8.c_2.e((store.k as File).listFiles()))
                        // controller.q receives null so anything waiting on it can proceed after
                        // deletion.
                        controller.q.c(null)
                        task = s7.b_2.D(null)
                    } else {
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
                        }
                        val dataCollection = controller.b
                        if (!collect) {
                            throw IllegalStateException("An invalid data collection token was used.")
                        }
                        (dataCollection.f as q7.i_2).c(null)
                        // Sending first passes null to the data-collection task source, then
                        // continues from the task in primary on controller.e.a.
                        task = (primary as q7.h_2).h(controller.e.a, e9.c_2(2, this))
                    }
                    task
                }
                else -> {
                    val settingsController = secondary as j8.e_2
                    // The submitted work runs on the executor, and get() blocks this call until it
                    // yields a JSON object or null.
                    val settingsJson = (primary as c8.e_2).c.e.submit(b8.r_2(1, this)).get() as JSONObject?
                    if (settingsJson != null) {
                        val settings = (settingsController.c as g6.i_2).p(settingsJson)
                        val cache = settingsController.e as androidx.lifecycle.b1_2
                        val expiresAt = settings.c
                        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                            Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
                        }
                        // Declared outside try so the finally block can close it even if creating
                        // or writing the file failed.
                        var writer: FileWriter? = null
                        try {
                            // expires_at is added before writing, so the cached copy carries its
                            // expiry time.
                            settingsJson.put("expires_at", expiresAt)
                            writer = FileWriter(cache.f as File)
                            writer.write(settingsJson.toString())
                            writer.flush()
                        } catch (e: Exception) {
                            Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
                        } finally {
                            // Close failures go to b8.g_2.b with this message, so a caching
                            // failure never stops the settings from being applied below.
                            b8.g_2.b(writer, "Failed to close settings writer.")
                        }
                        j8.e_2.d(settingsJson, "Loaded settings: ")
                        // The instance identifier is stored under existing_instance_identifier in
                        // the preferences file named here.
                        val instanceId = (settingsController.b as j8.f_2).f
                        val editor = (settingsController.a as Context)
                            .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
                        editor.putString("existing_instance_identifier", instanceId)
                        editor.apply()
                        (settingsController.h as AtomicReference<Any?>).set(settings)
                        ((settingsController.i as AtomicReference<*>).get() as q7.i_2).c(settings)
                    }
                    // Both the loaded and the missing-settings paths complete with an immediate
                    // null task.
                    s7.b_2.D(null)
                }
            }
        }


        // Kind 5 prints its node set; all other kinds use the default Object text.
        override fun toString(): String {
            return when (kind) {
                5 -> (secondary as c2.s1_2).toString()
                else -> super.toString()
            }
        }


        // Each dispatch forwards to the parent fragment manager's dispatcher first, then to the registered callbacks.
        fun dispatchSaveState(recursive: Boolean) {
            val parent = (secondary as j4.y_2).v
            if (parent != null) {
                // The parent manager's dispatcher receives true regardless of the flag passed
                // here.
                parent.n().l.dispatchSaveState(true)
            }
            val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }


        fun dispatchRestart(recursive: Boolean) {
            val parent = (secondary as j4.y_2).v
            if (parent != null) {
                // The parent chain is reached through v on the manager held in secondary; a null v
                // means there is no parent to notify.
                parent.n().l.dispatchRestart(true)
            }
            val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }


        fun dispatchStart(recursive: Boolean) {
            val parent = (secondary as j4.y_2).v
            if (parent != null) {
                // As in the other dispatch methods, the parent is notified before this manager's
                // own list is read.
                parent.n().l.dispatchStart(true)
            }
            val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }


        fun dispatchStop(recursive: Boolean) {
            val parent = (secondary as j4.y_2).v
            if (parent != null) {
                // Passing true makes the parent's dispatcher treat the call as recursive.
                parent.n().l.dispatchStop(true)
            }
            val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }


        fun dispatchResume(recursive: Boolean) {
            val parent = (secondary as j4.y_2).v
            if (parent != null) {
                // Reaches the parent through the same n().l chain used by every dispatch method
                // here.
                parent.n().l.dispatchResume(true)
            }
            val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }


        fun dispatchPause(recursive: Boolean) {
            val parent = (secondary as j4.y_2).v
            if (parent != null) {
                // A manager without a parent skips straight to its own list.
                parent.n().l.dispatchPause(true)
            }
            val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }


        fun dispatchDestroy(recursive: Boolean) {
            val manager = secondary as j4.y_2
            val host = manager.t.k
            val parent = manager.v
            if (parent != null) {
                // The parent's dispatchDestroy runs before this manager's list is read.
                parent.n().l.dispatchDestroy(true)
            }
            val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }


        fun dispatchNewIntent(recursive: Boolean) {
            val parent = (secondary as j4.y_2).v
            if (parent != null) {
                // Forwarded to the parent first with true as the flag.
                parent.n().l.dispatchNewIntent(true)
            }
            val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }


        fun dispatchActivityResult(recursive: Boolean) {
            val parent = (secondary as j4.y_2).v
            if (parent != null) {
                // Forwarded to the parent first with true as the flag.
                parent.n().l.dispatchActivityResult(true)
            }
            val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }


        fun dispatchConfigChange(recursive: Boolean) {
            val parent = (secondary as j4.y_2).v
            if (parent != null) {
                // Forwarded to the parent first with true as the flag.
                parent.n().l.dispatchConfigChange(true)
            }
            val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }


        fun dispatchLowMemory(recursive: Boolean) {
            val parent = (secondary as j4.y_2).v
            if (parent != null) {
                // Forwarded to the parent first with true as the flag.
                parent.n().l.dispatchLowMemory(true)
            }
            val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }


        fun dispatchUserLeave(recursive: Boolean) {
            val manager = secondary as j4.y_2
            val host = manager.t.k
            val parent = manager.v
            if (parent != null) {
                // The parent is notified before this manager's own list is read.
                parent.n().l.dispatchUserLeave(true)
            }
            val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }


        fun processConfigChanges(recursive: Boolean) {
            val parent = (secondary as j4.y_2).v
            if (parent != null) {
                // The parent processes its changes first, with true as the flag.
                parent.n().l.processConfigChanges(true)
            }
            val iterator = (primary as CopyOnWriteArrayList<*>).iterator()
            if (iterator.hasNext()) {
                if (iterator.next() != null) {
                    throw ClassCastException()
                }
                if (recursive) {
                    throw NullPointerException()
                }
                throw NullPointerException()
            }
        }

    // Kind 0 instance for a() and j(): the keyer goes in primary and a fresh count map in
    // secondary.
    constructor(cache: a0.y_2) : this(cache, 0, LinkedHashMap<Any?, Int>())

    companion object {
        /**
         * Walks [node] and its children, updating the modifier nodes that carry the 0x100 kind flag
         * on each attached, idle node and clearing each node's J flag.
         */
        @JvmStatic
        fun dispatchToSubtree(node: c2.e0_2) {
            val layoutState = node.B
            val state = layoutState.c
            var index = 0
            // Modifier nodes are only visited when the layout state is 5, flags e and d are clear,
            // K is false and F() holds; J is cleared below in every case.
            if (state == 5 && !layoutState.e && !layoutState.d && !node.K && node.F()) {
                var head: d1.p_2? = node.A.f as d1.p_2
                // The head's h value covers the rest of the chain, so a clear 0x100 bit there
                // skips the whole walk.
                if ((head!!.h and 0x100) != 0) {
                    while (head != null) {
                        if ((head.g and 0x100) != 0) {
                            var current: d1.p_2? = head
                            var stack: t0.d_2? = null
                            while (current != null) {
                                // A c2.p_2 is updated directly; a c2.n_2 with the 0x100 kind is
                                // opened and its children are scanned.
                                if (current is c2.p_2) {
                                    current.s0(c2.f_2.t(current, 256))
                                } else if ((current.g and 0x100) != 0 && current is c2.n_2) {
                                    var child: d1.p_2? = current.s_3
                                    var count = 0
                                    while (child != null) {
                                        if ((child.g and 0x100) != 0) {
                                            // With exactly one matching child the walk descends
                                            // without the stack; from the second match on, the
                                            // current node and each later match are pushed.
                                            if (++count == 1) {
                                                current = child
                                            } else {
                                                if (stack == null) {
                                                    stack = t0.d_2(arrayOfNulls<d1.p_2>(16))
                                                }
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.j
                                    }
                                    // The single-child case loops back to examine the child; zero
                                    // or several matches fall through to pop the next node.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // Pops the next pending node from the stack, ending the inner walk
                                // when nothing is left.
                                current = c2.f_2.f(stack)
                            }
                        }
                        // Stops at the first node whose h value lacks 0x100, since none of the
                        // following nodes carry that kind.
                        if ((head.h and 0x100) == 0) {
                            break
                        }
                        head = head.j
                    }
                }
            }
            // Cleared on every node in the subtree, whether or not its modifiers were visited.
            node.J = false
            val children = node.v()
            val size = children.g
            // Recursion goes one level deeper per child generation, so stack depth grows with tree
            // height.
            if (size > 0) {
                val content = children.e
                do {
                    dispatchToSubtree(content[index] as c2.e0_2)
                } while (++index < size)
            }
        }
    }

}
