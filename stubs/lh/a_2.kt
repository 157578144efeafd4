// Stand-in for the page-view SDK, which the app links in obfuscated form and which can't be had here.
// It keeps one configuration, queues the pages handed to it and, once started, sends the queue by
// logging each page and keeping it in `sent`.
package lh

import android.util.Log

class Configuration {
    /** The site id, null until configured. */
    var b: String? = null

    /** The page technology. */
    var h = 0
}

object a_2 {
    private val configuration = Configuration()
    var started = false
    val queue = mutableListOf<Pair<String, String?>>()
    val sent = mutableListOf<Pair<String, String?>>()

    fun b() = configuration

    /** Starts the SDK once the site id and an accepted page technology are set. */
    fun a() {
        started = configuration.b != null && configuration.h in gh.a_2.a
    }

    /** Queues a page view. */
    fun d(pageName: String, url: String?) {
        queue += pageName to url
    }

    /** Sends the queued pages. */
    fun c() {
        if (!started) return
        queue.forEach { Log.i("PageViewSdk", "sent ${it.first} ${it.second}") }
        sent += queue
        queue.clear()
    }
}
