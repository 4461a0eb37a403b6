/*
 * Renews the login for username and posts the resulting UserSession through user; a null or blank
 * username, or a failed call, posts completion instead.
 */
package app.profile2

import app.base.viewmodel.BaseTracker
import app.base.viewmodel.SingleLiveEvent
import app.core.AppServices
import app.core.UserSession
import com.mivonia.community.MyApp
import app.util.ViewUtils
import org.json.JSONObject

class UserViewModel(val username: String?) : BaseTracker() {
    @JvmField
    val user = SingleLiveEvent<UserSession>()
    @JvmField
    val completion = SingleLiveEvent<Void?>()

    init {
        if(username.isNullOrBlank()){
            completion.postValue(null)
        }else {
            ViewUtils.executeCall(this, AppServices.service.renewAppLogin(username),
                {
                    val data = it["data"] as JSONObject
                    // The session is built from the response's data object, which must be a
                    // JSONObject.
                    user.postValue(UserSession(MyApp.app.applicationContext, data, username))
                }
            ) { _, _ ->
                completion.postValue(null)
            };
        }
    }
}
