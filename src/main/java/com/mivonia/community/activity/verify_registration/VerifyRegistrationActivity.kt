package com.mivonia.community.activity.verify_registration

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.base.viewmodel.BaseActivity
import com.mivonia.community.R
import p.f.a.g2.verification.*
import retrofit2.Retrofit

/**
 * Opened by the registration confirmation link. It requests the link, keeps the token the answer
 * carries as the login and restarts the app through the launcher.
 */
class VerifyRegistrationActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModel = ViewModelProvider(this).get(VerificationViewModel::class.java)
        viewModel.tokenData.observe(this, ResultObserver(this))
        // The request below is enqueued after both observers are attached. The main executor it
        // sets delivers VerifyCallback on the main thread, where the view model is updated.
        viewModel.resultData.observe(this, StatusObserver(this))

        // The link is an absolute URL, so the base URL only completes the builder.
        Retrofit.Builder()
            .baseUrl(getString(R.string.api_base_url))
            .callbackExecutor(ContextCompat.getMainExecutor(this))
            .build()
            .create(RegistrationApi::class.java)
            .requestToken(intent.dataString ?: "")
            .enqueue(VerifyCallback(viewModel))
    }
}
