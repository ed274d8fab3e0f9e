/*
 * Checks whether Google Play Services are usable and caches the answer. checkPlayServices returns
 * the cached flag after the first check unless useCache is false. Otherwise it queries
 * GoogleApiAvailability, logs failures, and for user-resolvable errors queues an error dialog
 * through ActivityTaskQueue. The listener fires only when availability goes from false to true.
 */
package eu.ralravik.RalraVik_cz.push

import android.content.Context
import android.os.Handler
import com.google.android.gms.common.GoogleApiAvailability
import eu.ralravik.RalraVik_cz.LsFragmentActivity
import eu.ralravik.RalraVik_cz.SplashScreenActivity
import eu.ralravik.core.dagger.qualifers.AppContext
import eu.ralravik.core.logger.Kocka
import eu.ralravik.core.logger.Level
import eu.ralravik.javalib.push.logger.PushLogger

class PlayServicesHelper(
    @AppContext private val context: Context,
    private val pushLogger: PushLogger
) {
    /**
     * Set only after a real check, so a false flag before then means "unknown", not "unavailable".
     */
    private var checkMade = false
    private var googlePlayServicesAvailable = false

    internal val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()

    @JvmOverloads
    fun checkPlayServices(
        useCache: Boolean = true,
        onServiceBecomeAvailableListener: () -> Unit
    ): Boolean {
        if (checkMade && useCache) {
            return googlePlayServicesAvailable
        }
        checkPlayServicesWithoutCache(true, onServiceBecomeAvailableListener)
        checkMade = true
        return googlePlayServicesAvailable
    }

    private fun checkPlayServicesWithoutCache(
        showDialog: Boolean,
        onServiceBecomeAvailableListener: () -> Unit
    ): Boolean {
        // Keeps the previous result so the listener fires only on a false-to-true change: a first
        // successful check (false then true) calls it, and a later uncached success (true then
        // true) does not.
        val temp = googlePlayServicesAvailable
        val status = googleApiAvailability.isGooglePlayServicesAvailable(context)
        // 0 means Play Services are available
        if (status != 0) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                if (showDialog) {
                    showGPSUpdateDialog(status)
                }
                pushLogger.logError("User recoverable error: '${status}'", null)
            } else {
                pushLogger.logError("Unsupported device", null)
                // Non-resolvable statuses are also sent to crash reporting, since no dialog can
                // help the user.
                Kocka.logToCrashlytics(Level.WARNING) { manager -> manager.log("Unsupported device!") }
            }
            googlePlayServicesAvailable = false
        } else {
            googlePlayServicesAvailable = true
        }
        if (!temp && googlePlayServicesAvailable) {
            onServiceBecomeAvailableListener()
        }
        return googlePlayServicesAvailable
    }

    /**
     * While the splash screen is current, this calls itself after 1000 ms, queueing a new task,
     * until another activity takes it.
     */
    internal fun showGPSUpdateDialog(status: Int) {
        LsFragmentActivity.ActivityTaskQueue.addTask(object :
            LsFragmentActivity.ActivityTaskQueue.Task {
            override fun run(activity: LsFragmentActivity) {
                when (activity) {
                    is SplashScreenActivity -> {
                    // Postpone the dialog while the splash screen is shown
                    Handler().postDelayed({ showGPSUpdateDialog(status) }, 1000)
                } else -> {
                // The request code comes back with the activity result once the user leaves the
                // resolution screen.
                googleApiAvailability.getErrorDialog(activity, status, PLAY_SERVICES_RESOLUTION_REQUEST)
                    .show()
            }
                }
            }
        })
    }

    companion object {
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
    }

}
