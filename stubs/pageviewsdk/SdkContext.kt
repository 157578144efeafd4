// Stand-in for the page-view SDK's holder of the application context.
package pageviewsdk

import android.content.Context

object SdkContext {
    var applicationContext: Context? = null
}
