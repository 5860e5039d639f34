package app.services

import android.content.Context
import com.teldalix.screenpals.PalsApp

/**
 * The app's services live on [PalsApp]; any context of the app reaches them through its
 * application context.
 */
object AppServices {
    @JvmStatic
    fun from(context: Context): PalsApp = context.applicationContext as PalsApp
}
