/*
 * Decompiled library code moved out of OverlayHelper.kt: R8 merged these members of library
 * classes into OverlayHelper, and no app code calls them. The names they use cannot be mapped:
 * e7.* are play-services SMS retriever internals (not a dependency), d8.c_2 is Crashlytics'
 * package-private FileLogStore, v7.b_2/c9.g_2 are firebase-common's Component private
 * constructor and tracing lambda (ComponentMonitor.processRegistrar). The real libraries carry
 * them; this file stays out of the build with the other library copies. Kept unchanged.
 */
package app.overlay.pictures

import android.os.Parcel

import com.google.firebase.components.ComponentRegistrar

/**
 * The members of OverlayHelper that belong to d8.c_2 (b, c), m6.j_2 (accept) and firebase's
 * ComponentMonitor (wrapComponents), with the constructor that took the SMS retriever client.
 */
open class OverlayHelperLibrary(@JvmField val kind: Int) : d8.c_2, m6.j_2 {
    constructor(client: e7.b_2, kind: Int) : this(kind)

    /**
     * Both branches write an interface token and then a binder callback into a fresh Parcel and
     * hand it to `service.b`. The receiver reads fields in the order they were written, so the
     * order of writes must not change.
     */
    override fun accept(o: Any?, o1: Any?) {
        val client = o as e7.g_2
        @Suppress("UNCHECKED_CAST")
        val source = o1 as q7.i_2<Void>
        when (this.kind) {
            // Kind 13 builds its callback with 1, sends no string and uses transaction code 1.
            // Every other kind builds its callback with 0, writes a null string before the binder
            // and uses code 2.
            13 -> {
                val service = client.p() as e7.e_2
                val callback = e7.a_2(source, 1)
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService")
                parcel.writeStrongBinder(callback)
                service.b(parcel, 1)
                return
            }
            else -> {
                val service = client.p() as e7.e_2
                val callback = e7.a_2(source, 0)
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService")
                parcel.writeString(null)
                parcel.writeStrongBinder(callback)
                service.b(parcel, 2)
                return
            }
        }
    }

    override fun b() {
    }

    override fun c(): String? {
        return null
    }

    @Suppress("UNCHECKED_CAST")
    fun wrapComponents(componentRegistrar: ComponentRegistrar): List<v7.b_2<Any?>> {
        val newComponents = ArrayList<v7.b_2<Any?>>()
        for (original in componentRegistrar.components as List<v7.b_2<Any?>>) {
            var component = original
            val name = component.a
            if (name != null) {
                val factory = c9.g_2(name, 3, component)
                component = v7.b_2(name, component.b, component.c, component.d, component.e, factory, component.g)
            }
            newComponents.add(component)
        }
        return newComponents
    }
}
