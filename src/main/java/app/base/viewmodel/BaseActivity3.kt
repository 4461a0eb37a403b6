/*
 * Gives each activity built on it a notification banner and an incoming-call banner, both driven
 * by a UserSession. attachSession stores the session and adds two LinearLayouts to the root view.
 * The first is fed by the session's notifications through BannerObserver; the second holds the
 * hidden call layout and is kept in smallCallLayout. EventBus delivers ActionHolder events on the
 * main thread, and onUpdateVideoCallGuiEvent shows or hides that call banner from them. Until
 * attachSession runs, currentUser and smallCallLayout are null, so onResume and call events change
 * nothing.
 */
package app.base.viewmodel

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mivonia.community.R
import app.core.ChatActionType
import app.core.UserSession
import app.notification.model.ActionHolder
import app.util.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.UUID

abstract class BaseActivity3 : BaseActivity(){

    /**
     * Pairs a call's UUID with the view shown for it; instances are kept in callViewHolders.
     */
    class CallItem(@JvmField val callId: UUID, @JvmField val callView: View)

    @JvmField var appCompatDelegate: androidx.appcompat.app.AlertDialog? =null
    /**
     * Set by attachSession to the call banner container; while it is null, call events leave the
     * screen as it is.
     */
    var smallCallLayout: LinearLayout? = null
    /**
     * Null until attachSession runs; onResume and the caller image load are skipped while it is
     * null.
     */
    @JvmField
    var currentUser: UserSession?=null
    @JvmField
    var callViewHolders= mutableListOf<CallItem>()

    /**
     * Returns true by default; subclasses may override.
     */
    open fun canHandleEvent(code: Int, type: ChatActionType): Boolean {
        return true
    }

    /**
     * Adds the notification banner and the small call banner to the view with id override_root,
     * or to the view returned by ViewUtils.findRootView when there is none.
     */
    fun attachSession(user: UserSession) {
        this.currentUser=user
        user.isOnline.observe(this, MaintenanceObserver(this))
        // override_root takes precedence over the fallback lookup; if both yield null, the block
        // below is skipped and no notification banner is added.
        var notificationRoot = findViewById<ViewGroup?>(R.id.override_root) ?: ViewUtils.findRootView(this)

        if(notificationRoot != null && notificationRoot is ViewGroup){
            val bannerView = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL;
                // LayoutTransition animates banners as they are added to or removed from this
                // container.
                layoutTransition = LayoutTransition()
            }

            notificationRoot.addView(bannerView)

            if (notificationRoot is ConstraintLayout) {
                // Views added to a ConstraintLayout get ConstraintLayout.LayoutParams by default,
                // so this cast holds; the constraints pin the banner to the top edge across the
                // full width, while roots of other types keep the default params from addView.
                val lp = bannerView.layoutParams as ConstraintLayout.LayoutParams
                lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                lp.rightToRight = notificationRoot.id
                lp.leftToLeft = notificationRoot.id
                lp.topToTop = notificationRoot.id
                lp.rightMargin = 0
                lp.topMargin = 0
                lp.leftMargin = 0
                lp.bottomMargin = 0
                bannerView.layoutParams = lp
            }

            user.notifications.observe(this, BannerObserver(this, bannerView, user))
        }

        // The root is looked up again, so the call banner becomes a second child of the same root,
        // added after the notification banner.
        notificationRoot = findViewById<ViewGroup?>(R.id.override_root) ?: ViewUtils.findRootView(this)

        if(notificationRoot != null && notificationRoot is ViewGroup){
            val bannerView = LinearLayout(this).apply {
                layoutTransition = LayoutTransition()
            }

            notificationRoot.addView(bannerView)

            if (notificationRoot is ConstraintLayout) {
                val lp = bannerView.layoutParams as ConstraintLayout.LayoutParams
                lp.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                lp.rightToRight = notificationRoot.id
                lp.leftToLeft = notificationRoot.id
                lp.topToTop = notificationRoot.id
                lp.rightMargin = 0
                lp.topMargin = 0
                lp.leftMargin = 0
                lp.bottomMargin = 0
                bannerView.layoutParams = lp
            }

            // With a non-null root, inflate attaches the layout to bannerView and returns
            // bannerView itself, so the next line hides the whole call banner until a call event
            // shows it.
            val inflated = layoutInflater.inflate(R.layout.layout_incoming_call_small, bannerView)
            inflated.visibility = View.GONE

            this.smallCallLayout = bannerView

            // Online users load once the banners exist; onResume repeats this on each return to
            // the foreground.
            user.blockList.loadOnlineUsers()
        }
    }

    override fun onResume() {
        super.onResume()
        currentUser?.let {
            currentUser->
            currentUser.blockList.loadOnlineUsers()

            // Purchases are queried only when the billing client reports ready; otherwise this
            // resume skips the query.
            with(currentUser.billing){
                if (billingClient.isReady){
                    queryPurchases()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onUpdateVideoCallGuiEvent(event: ActionHolder) {
        "updateVideoCallGui ${event.action}"
        // Only relevant for caller side and when accepted
        CoroutineScope(Job() + Dispatchers.Main).launch {
            val state = event.action
            // Only an accepted state in which this side is the caller shows the banner; a null
            // action, an unaccepted call or the callee side all take the hide branch.
            if (state?.accepted == true && state.isCaller) {
                // Show the small call banner
                val call = smallCallLayout
                if (call != null) {
                    // Clearing first stops any running pending-call animation, so repeated events
                    // restart it rather than overlap.
                    call.clearAnimation()
                    ViewUtils.showView(call)
                    call.startAnimation(AnimationUtils.loadAnimation(this@BaseActivity3, R.anim.anim_pending_call))

                    call.findViewById<TextView>(R.id.text_usercall).text =
                        call.resources.getString(R.string.chat_user_is_calling, state.pseudonym)

                    currentUser?.let { model ->
                        try {
                            val img = call.findViewById<ImageView>(R.id.call_image)
                            // The session's altIcon serves as both placeholder and error image; an
                            // exception thrown here is caught, so the text and both buttons are
                            // still set.
                            Glide.with(img).load(state.pic)
                                .centerCrop()
                                .circleCrop()
                                .placeholder(model.altIcon)
                                .error(model.altIcon)
                                .into(img)
                        } catch (e: Exception) {}
                    }

                    // setOnClickListener replaces the earlier listener, so repeated show events
                    // leave one listener per button.
                    call.findViewById<FloatingActionButton>(R.id.decline_call).setOnClickListener(SessionStopListener(this@BaseActivity3))
                    call.findViewById<FloatingActionButton>(R.id.accept_call).setOnClickListener(SessionStartListener(this@BaseActivity3))
                }
            } else {
                // Hide any small call view
                val call = smallCallLayout
                if (call != null) {
                    call.clearAnimation()
                    ViewUtils.hideView(call)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here pairs with unregistration in onDestroy, so bus events reach the
        // activity only between those two calls.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy(){
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
