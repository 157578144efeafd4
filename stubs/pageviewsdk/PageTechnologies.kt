// Stand-in for the page-view SDK's accepted page technology values.
package pageviewsdk

object PageTechnologies {
    val accepted = setOf(1, 2, 3, 4)
}
