// Stand-in for the Zendesk messaging SDK's signed-in user (zendesk.android.ZendeskUser).
package zendesk.android

class ZendeskUser(val id: String)
