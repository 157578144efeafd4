// Stand-in for the page-view SDK's holder of the application context (see lh.a_2).
package ih

import android.content.Context

object b {
    var a_5: Context? = null
}
