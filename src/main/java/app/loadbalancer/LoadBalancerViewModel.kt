/*
 * Picks the API and chat socket servers the app talks to, then fires balanceSignal once both are
 * set. In dev mode it builds the Retrofit service from staging URLs during construction. Otherwise
 * it posts to the load balancer and reads "server" and "chat" from the reply's "data" object. It
 * then replaces AppServices.service and VideoCallManager.SOCKET_URL. Both are global, so code that
 * depends on them should wait for balanceSignal.
 */
package app.loadbalancer

import androidx.lifecycle.viewModelScope
import app.core.AppServices
import app.api.ApiService
import app.core.VideoCallManager
import app.base.viewmodel.BaseTracker
import app.base.viewmodel.SingleLiveEvent
import app.util.safeObserveApi
import com.mivonia.community.MyApp
import com.mivonia.community.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import androidx.core.content.ContextCompat
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LoadBalancerViewModel : BaseTracker() {

    /**
     * Carries no payload; it only tells observers that the shared service and the socket URL now
     * point at the chosen servers.
     */
    val balanceSignal = SingleLiveEvent<Void>()

    init {
        // development builds use fixed servers instead of asking the load balancer
        if (MyApp.isDevMode()) {
            val apiUrl = MyApp.getInstance().getString(R.string.staging_api_url)
            val retrofit = Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(MyApp.getInstance())) // replies on the main thread, as on Android
                .build()
            AppServices.service = retrofit.create(ApiService::class.java)

            val chatUrl = MyApp.getInstance().getString(R.string.staging_socket_url)
            VideoCallManager.SOCKET_URL = chatUrl
            balanceSignal.setValue(null)
        } else {
            balanceLoad()
        }
    }

    fun balanceLoad() {
        // The load balancer request itself goes through the service that is current at call time,
        // so AppServices.service must already hold a usable instance.
        val service = AppServices.service
        val url = MyApp.getInstance().getString(R.string.load_balancer_url)

        safeObserveApi(
            service.postToUrl(url),
            onSuccess = {
                val configData = it.get("data") as JSONObject

                val apiUrl = configData.get("server") as String
                val retrofit = Retrofit.Builder()
                    .baseUrl(apiUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(ContextCompat.getMainExecutor(MyApp.getInstance())) // replies on the main thread, as on Android
                    .build()
                AppServices.service = retrofit.create(ApiService::class.java)

                val chatUrl = configData.get("chat") as String
                VideoCallManager.SOCKET_URL = chatUrl
                balanceSignal.setValue(null)
            },
            onError = { _, msg ->
                // retry after a short pause
                viewModelScope.launch {
                    // Any failure schedules another attempt after 500 ms with no limit. The loop
                    // ends only when a call succeeds or viewModelScope is cancelled.
                    delay(500)
                    balanceLoad()
                }
            },
        )
    }
}
