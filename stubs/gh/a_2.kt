// Stand-in for the page-view SDK's accepted page technology values (see lh.a_2).
package gh

object a_2 {
    val a = setOf(1, 2, 3, 4)
}
