/*
 * Seeds shared preferences with the pal id and today's step count, records one water break through
 * CareLog, and creates a widget in Robolectric's shadow AppWidgetManager. It then renders that
 * widget and checks the pal name, steps and water texts in the resulting view.
 */
package render

import android.app.Application
import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.pal.CareLog
import app.model.BreakType
import com.teldalix.screenpals.R
import android.appwidget.AppWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetRendererTest {
    @Test fun widgetShowsTheActivePalsDay() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // commit writes synchronously, so these values are stored before render runs.
        context.getSharedPreferences("screen_pals", 0).edit().putString("palId", "panda").commit()
        context.getSharedPreferences("steps", 0).edit()
            .putString("day", LocalDate.now().toString()).putInt("today", 2345).commit()
        CareLog.recordEntry(CareLog(context), BreakType.WATER)
        val manager = AppWidgetManager.getInstance(context)
        // createWidget registers a widget with the widget_pal layout on the shadow manager and
        // returns its id, which render then fills in.
        val id = shadowOf(manager).createWidget(AppWidgetProvider::class.java, R.layout.widget_pal)

        WidgetRenderer.render(context, manager, intArrayOf(id))

        // getViewFor returns the view as it stands after render, so the three assertions read the
        // texts that render set.
        val view = shadowOf(manager).getViewFor(id)
        assertEquals("Pandu", view.findViewById<TextView>(R.id.widget_pal_name)!!.text)
        assertEquals("2345 steps", view.findViewById<TextView>(R.id.widget_steps)!!.text)
        // Exactly one water entry was recorded above, so the expected text starts with the count
        // 1.
        assertEquals("1 glasses of water", view.findViewById<TextView>(R.id.widget_water)!!.text)
    }
}
