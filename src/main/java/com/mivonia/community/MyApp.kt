package com.mivonia.community

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import okhttp3.ResponseBody
import app.core.AppServices
import app.core.UserSession
import app.api.ApiService
import app.api.CallHost
import app.api.BillingApi
import app.base.viewmodel.ObservableValue
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Locale

class MyApp : Application(), LifecycleObserver, CallHost,
    Application.ActivityLifecycleCallbacks {
    /**
     * Exposed through CallHost so that outstanding requests can be tracked.
     */
    override val calls: MutableList<Call<ResponseBody>> =
        mutableListOf()

    val activities: MutableList<Activity> =
        mutableListOf()
    val videoCallReceiver =
        VideoCallReceiver()

    lateinit var locationProvider: FusedLocationProviderClient

    fun requestLocation(
        launcher: ActivityResultLauncher<Array<String>>,
        loading: ObservableValue<Boolean>,
        callback: Function1<@ParameterName(name = "it") Address, Unit>
    ) {
        // Starts as true when fine location is not granted, and stays true only if coarse is also
        // missing, so either permission alone is enough to read the location.
        var index: Boolean
        // Set before the permission check, so on the launcher path it stays true until the caller
        // handles the permission result.
        loading.value = true
        //ContextCompat.checkSelfPermission tells you if you have the permission already
        index = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
        index =
            index && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED

        //Request or ask for permissions, sorry!
        if (index) {
            launcher.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        } else {
            //hey, we got permissions!
            locationProvider.lastLocation
                .addOnSuccessListener { loc ->
                    reverseGeocode(
                        this,
                        loading,
                        callback,
                        loc
                    )
                }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onAppDestroy() {
        // Cancel the notification with id 0
        NotificationManagerCompat.from(this).cancel(0)
    }

//Lifecycle callbacks
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {
        // A finishing activity is dropped as soon as it pauses, so getCurrentActivity stops
        // returning it before it is destroyed.
        if (activity.isFinishing && activities.contains(activity)) {
            activities.remove(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    /**
     * Removes activities that were destroyed without finishing first, such as on a configuration
     * change.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (activities.contains(activity)) {
            activities.remove(activity)
        }
    }

    /**
     * Index 0 is the oldest activity still tracked, not the most recently resumed one.
     */
    fun getCurrentActivity(): Activity? {
        //Returns the first Activity in the activities list, or null if it is empty.
        return if (activities.size > 0) activities.get(0) else null
    }

    override fun onCreate() { //Called when the MyApp instance is created.
        super.onCreate()

        //you can use MyApp.getInstance() to get a reference to the application instance.
        app = this
        //used by requestLocation to read the last known location.
        locationProvider = LocationServices.getFusedLocationProviderClient(this)
        //receives the process lifecycle events (see onAppDestroy).
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        Log.d("websocket_url", "websocket_url: " + resources.getString(R.string.websocket_url))
        Log.d("api_base_url", "api_base_url: " + resources.getString(R.string.api_base_url))
        Log.d("api_validation_url", "api_validation_url: " + resources.getString(R.string.api_validation_url))

        val apiURL = resources.getString(R.string.api_base_url)

        val apiURLValidation = resources.getString(R.string.api_validation_url)

        //API builder for the validation service
        val retroValidation: Retrofit = Retrofit.Builder()
            // set the base api url with trailing slash
            .baseUrl(apiURLValidation)
            .addConverterFactory(GsonConverterFactory.create()) // use whenever we need JSON stuff
            .callbackExecutor(ContextCompat.getMainExecutor(this)) // replies on the main thread, as on Android
            .build()

        // Built before AppServices.service so both clients exist before any activity starts; baseUrl
        // throws if the URL does not end with a slash.
        AppServices.purchaseValidationService = retroValidation.create(BillingApi::class.java)



        //API builder for the main api
        val retroMain: Retrofit = Retrofit.Builder()
            // set the base api url with trailing slash
            .baseUrl(apiURL)
            .addConverterFactory(GsonConverterFactory.create()) // use whenever we need JSON stuff
            .callbackExecutor(ContextCompat.getMainExecutor(this)) // replies on the main thread, as on Android
            .build()

        AppServices.service = retroMain.create(ApiService::class.java)


        // Notification channel for incoming video calls
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = getString(R.string.video_chat_channel_title)
            val description = getString(R.string.video_chat_channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            // The id "video_call" must match the channel id used when posting call notifications;
            // on API levels below O no channel is created.
            val channel = NotificationChannel("video_call", name, importance)
            channel.description = description

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        val intentFilter =
            IntentFilter("msd.deny.video.call")
        intentFilter.addAction("msd.accept.video.call")
        // Not exported, so only broadcasts sent from within this app reach the receiver.
        ContextCompat.registerReceiver(
            this,
            videoCallReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )


        // Registered here, so activities created before this call are never added to the list.
        registerActivityLifecycleCallbacks(this)

        // Runs after AppServices.service is assigned; this call does not use the api_base_url
        // resource.
        enqueueWithHandler(AppServices.service.postToUrl(getString(R.string.dev_server_url) + "homeapi/resetRefund")) {}

    }

    // Handles the accept/deny actions of the video call notifications
    class VideoCallReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Actions other than the two registered ones are ignored, as is a call when no
            // session is current.
            if (intent == null) return
            val action = intent.action
            if (action == "msd.deny.video.call") {
                // Deny call
                UserSession.current?.blockList?.denyVideoCall()
            } else if (action == "msd.accept.video.call") {
                // Accept call
                UserSession.current?.blockList?.acceptVideoCall()
            }
        }
    }

    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
         */
        lateinit var app: MyApp

        @JvmStatic
        fun getInstance(): MyApp {
            return app
        }

        /**
         * Dev mode is on only when the DevMode integer resource equals 1; any other value counts
         * as off.
         */
        @JvmStatic
        fun isDevMode(): Boolean {
            return getInstance().getApplicationContext()
                .getResources().getInteger(R.integer.DevMode) == 1
        }

        private fun reverseGeocode(
            context: Context,
            loading: ObservableValue<Boolean>?,
            callback: Function1<Address, Unit>,
            it: Location
        ) {
            val geocoder = Geocoder(context, Locale.getDefault())

            try {
                @Suppress("DEPRECATION")
                val addresses = geocoder.getFromLocation(it.latitude,it.longitude,1)

                // An empty or null result only clears loading; the callback needs an address.
                loading?.value = false
                if (addresses != null && addresses.isNotEmpty()) {
                    callback.invoke(addresses[0])
                }
            } catch (nse: java.lang.Exception) {
                // Any geocoding failure only clears loading; the callback is not invoked.
                loading?.value = false
            }
        }

    }

}
