package app.loadbalancer

import androidx.lifecycle.viewModelScope
import app.core.AppServices
import app.core.ApiService
import app.core.VideoCallManager
import app.core.viewmodel.BaseTracker
import app.core.viewmodel.SignalEvent
import app.util.safeObserveApi
import com.mivonia.community.MyApp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LoadBalancerViewModel : BaseTracker() {

    val balanceSignal = SignalEvent<Void>()

    init {
        // development builds use fixed servers instead of asking the load balancer
        if (MyApp.isDevMode()) {
            val apiUrl = "https://staging-api.example/"
            val retrofit = Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            // Replaces the shared service, so later callers use the staging base URL instead of
            // the default one.
            AppServices.service = retrofit.create(ApiService::class.java)

            val chatUrl = "https://socket-staging.example:8080"
            VideoCallManager.SOCKET_URL = chatUrl
            // Fired synchronously from init, before any observer can be attached, unless
            // SignalEvent keeps the event for later subscribers.
            balanceSignal.fire(null)
        } else {
            balanceLoad()
        }
    }

    fun balanceLoad() {
        val service = AppServices.service
        val url = "https://loadbalancer.example/homeapi/getAppServer"

        // Uses the current service only to reach the absolute balancer URL; on success it is
        // swapped for one built on the returned server.
        safeObserveApi(
            service.getAppServer(url),
            onSuccess = {
                val configData = it.get("data") as JSONObject

                val apiUrl = configData.get("server") as String
                val retrofit = Retrofit.Builder()
                    .baseUrl(apiUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                AppServices.service = retrofit.create(ApiService::class.java)

                val chatUrl = configData.get("chat") as String
                VideoCallManager.SOCKET_URL = chatUrl
                balanceSignal.fire(null)
            },
            onError = { _, msg ->
                // retry after a short pause
                viewModelScope.launch {
                    delay(500)
                    // Retries every 500 ms with no upper limit until a server is returned; this
                    // stops only when viewModelScope is cancelled.
                    balanceLoad()
                }
            },
        )
    }
}
