/*
 * A Runnable whose run asks PageViewSdk to send its queued pages.
 */
package app.analytics.pageview

import pageviewsdk.PageViewSdk

/** Sends the page-view SDK's pending pages, posted to the main thread. */
class TrackerFlushRunnable : Runnable {
    override fun run() = PageViewSdk.flush()
}
