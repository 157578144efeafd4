/*
 * Builds the consent manager and tracker once at process start, initializes the tracker, then
 * forwards activity lifecycle events to it; both fields are lateinit, so nothing may read them
 * before onCreate runs.
 */
package application

import android.app.Activity
import android.app.Application
import android.os.Bundle

import app.analytics.pageview.PageViewTracker
import config.AnalyticsStartupConfig
import consent.ConsentManager
import tracking.AnalyticsTracker

/** The app: creates the consent manager and the page-view tracker, and hands activity events to it. */
class MainApplication : Application() {
    lateinit var consentManager: ConsentManager
    lateinit var tracker: AnalyticsTracker

    override fun onCreate() {
        super.onCreate()
        consentManager = ConsentManager()
        // The tracker gets the same ConsentManager instance stored above, so later changes made
        // through consentManager are seen by it.
        tracker = PageViewTracker(this, consentManager, AnalyticsStartupConfig())
        // Initialization runs before the callbacks are registered, so no activity event can reach
        // an uninitialized tracker.
        tracker.initialize()
        // Only created, resumed and paused are forwarded; the other four callbacks do nothing.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) =
                tracker.onActivityCreated(activity)
            override fun onActivityResumed(activity: Activity) = tracker.onActivityResumed(activity)
            override fun onActivityPaused(activity: Activity) = tracker.onActivityPaused(activity)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
