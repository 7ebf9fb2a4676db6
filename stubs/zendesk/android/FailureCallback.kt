// Stand-in for the Zendesk messaging SDK's failure callback (zendesk.android.FailureCallback).
package zendesk.android

fun interface FailureCallback<E> {
    fun onFailure(error: E)
}
