/*
 * Wraps one page name and optional URL as a callable job that, when invoked, passes both to
 * PageViewSdk.track.
 */
package app.analytics.pageview

import pageviewsdk.PageViewSdk

/** One page view; when it runs, it hands the page to the page-view SDK. */
class PageTrackEvent(
    tracker: PageViewTracker,
    private val pageName: String,
    private val url: String?,
) : () -> Unit {
    override fun invoke() = PageViewSdk.track(pageName, url)
}
