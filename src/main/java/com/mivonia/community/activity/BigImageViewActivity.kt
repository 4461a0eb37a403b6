/*
 * Shows one image full-screen from a URL passed in the intent, but only when a session object is
 * also in the intent; without it the user is sent to the auto-login screen instead. The static
 * start helper writes the session and URL under the same keys that onCreate reads back, so the two
 * must change together.
 */
package com.mivonia.community.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import app.core.UserSession
import app.base.viewmodel.BaseActivity2 as BaseActivity3
import app.util.getObjectExtra
import app.util.putObjectExtra
import com.mivonia.community.R
import com.mivonia.community.activity.auto_login.AutoLoginActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class BigImageViewActivity : BaseActivity3() {
    companion object {
        val DEFAULT_INDEX = 0

        @JvmStatic
        fun start(context: Context, session : UserSession, imageUrl : String) {
            val intent = Intent(context, BigImageViewActivity::class.java)
            intent.putObjectExtra("session", session)
            intent.putExtra("imageUrl", imageUrl)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (getIntent().getObjectExtra("session") as UserSession?)?.also {
            // The layout is set only in the session branch, so with no session nothing is drawn
            // before login starts.
            setContentView(R.layout.activity_big_image_view)

            findViewById<ImageButton>(R.id.button_back).setOnClickListener { onBackPressed() }

            val imageUrl = getIntent().getStringExtra("imageUrl") as String
            // Glide loads asynchronously: the placeholder shows until the image arrives, and
            // centerCrop fills the view, cutting off edges that do not fit its shape.
            Glide.with(this).load(imageUrl).centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .placeholder(R.drawable.chat_image_placeholder)
                .into(findViewById<ImageView>(R.id.image_big_image))

            attachSession(it)
        }?:run {
            val intent = Intent(this@BigImageViewActivity, AutoLoginActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes the current task's activities, this one included,
            // so back cannot return to this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }
}
