// Stand-in for the page-view SDK, which can't be had here.
// It keeps one configuration, queues the pages handed to it and, once started, sends the queue by
// logging each page and keeping it in `sent`.
package pageviewsdk

import android.util.Log

class Configuration {
    /** The site id, null until configured. */
    var siteId: String? = null

    var pageTechnology = 0
}

object PageViewSdk {
    private val configuration = Configuration()
    var started = false
    val queue = mutableListOf<Pair<String, String?>>()
    val sent = mutableListOf<Pair<String, String?>>()

    fun config() = configuration

    /** Starts the SDK once the site id and an accepted page technology are set. */
    fun start() {
        started = configuration.siteId != null && configuration.pageTechnology in PageTechnologies.accepted
    }

    /** Queues a page view. */
    fun track(pageName: String, url: String?) {
        queue += pageName to url
    }

    /** Sends the queued pages. */
    fun flush() {
        if (!started) return
        queue.forEach { Log.i("PageViewSdk", "sent ${it.first} ${it.second}") }
        sent += queue
        queue.clear()
    }
}
