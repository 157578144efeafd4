/*
 * Keeps one volatile consent flag, true by default, that any thread can change or read through
 * isTrackingAllowed.
 */
package consent

/** The user's tracking choice; it starts allowed and can change while the app runs. */
class ConsentManager {
    @Volatile
    var trackingAllowed = true

    fun isTrackingAllowed() = trackingAllowed
}
