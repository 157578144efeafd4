package app.analytics.pageview

/** Sends the page-view SDK's pending pages, posted to the main thread. */
class TrackerFlushRunnable : Runnable {
    override fun run() = lh.a_2.c()
}
