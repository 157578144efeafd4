package app.analytics.pageview

/** One page view; when it runs, it hands the page to the page-view SDK. */
class PageTrackEvent(
    tracker: PageViewTracker,
    private val pageName: String,
    private val url: String?,
) : () -> Unit {
    override fun invoke() = lh.a_2.d(pageName, url)
}
