/*
 * Shows a horizontally paged list of images with a row of dot indicators, built from intent
 * extras: image paths, a VIP flag per image and a start position. A session extra is required;
 * without it the user is sent to auto-login. A PagerSnapHelper makes the RecyclerView settle on
 * one image at a time, and a scroll listener given this activity is attached along with it. When
 * the start position is past the first image, the list scrolls there and a posted runnable snaps
 * it. On back, the first visible position is returned as the activity result so the caller can
 * resume there.
 */
package com.mivonia.community.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.SnapScrollRunnable as SnapPositionRunnable
import app.core.UserSession
import app.ui.handlers.BigImageBubbleScrollListener as ImageScrollListener
import app.base.viewmodel.BaseActivity2 as BaseActivity3
import app.profile.images.ProfileImageAdapter as ImageAdapter
import app.profile.images.ImageItem
import app.util.getObjectExtra
import com.mivonia.community.R
import com.mivonia.community.activity.auto_login.AutoLoginActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper

class BigImageViewMultipleActivity : BaseActivity3() {

    companion object {
        val DEFAULT_INDEX = 0
    }

    /**
     * Assigned in onCreate and read by onBackPressed to report the visible position.
     */
    lateinit var layoutManager: LinearLayoutManager

    /**
     * One dot ImageView per image, in image order, so index i is the dot for image i; it is public
     * so code handed this activity can reach the dots.
     */
    @JvmField
    val imageViews: MutableList<ImageView> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (getIntent().getObjectExtra("session") as UserSession?)?.also { session ->
            setContentView(R.layout.activity_big_image_view_multiple)

            findViewById<ImageButton>(R.id.button_back).setOnClickListener { onBackPressed() }

            // Falls back to DEFAULT_INDEX, the first image, when no position is passed.
            val startPosition = intent.getIntExtra("position", DEFAULT_INDEX)
            val imagePaths = intent.getStringArrayListExtra("images") as ArrayList<String>
            val isVip = intent.getBooleanArrayExtra("vips") as BooleanArray

            // Pairs each path with the flag at the same index, so the "vips" array must be at
            // least as long as "images".
            val imageDatas = ArrayList<ImageItem>().apply {
                for (i in 0..imagePaths.lastIndex) {
                    add(ImageItem(imagePaths[i], isVip[i]))
                }
            }

            val recyclerView = findViewById<RecyclerView>(R.id.imageRecyclerView)
            val adapter = ImageAdapter(this, session)

            layoutManager = LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false)

            recyclerView.also {
                it.layoutManager = layoutManager
                it.itemAnimator = DefaultItemAnimator()
                it.adapter = adapter
                // Item changes do not resize the RecyclerView itself, which lets it skip a full
                // re-layout when items are inserted.
                it.setHasFixedSize(true)
                it.addOnScrollListener(ImageScrollListener(this))
            }

            // PagerSnapHelper makes each scroll or fling stop with a single item centred, giving
            // page-by-page paging.
            val snapHelper: SnapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)

            adapter.run {
                // New items go after any already present, so the insert range starts at the old
                // size: an empty adapter and three images notify positions 0 to 2.
                val beforeSize = items.size
                items.addAll(imageDatas)
                notifyItemRangeInserted(beforeSize, imageDatas.size)
            }

            findViewById<LinearLayout>(R.id.layout_active_image_dot)
                .apply {
                    // With no image paths no dots are inflated.
                    if (imagePaths.count() > 0) {
                        for (i in 0..imagePaths.lastIndex) {
                            // With a null parent, the layout_ attributes of the bubble's root are
                            // ignored and addView applies the LinearLayout's default parameters.
                            val imageDot = layoutInflater.inflate(R.layout.user_profile_image_bubble, null)
                            addView(imageDot)
                            imageViews.add(imageDot.findViewById(R.id.image_bubble))
                        }
                    }
            }

            // The first dot is marked active no matter what startPosition is.
            imageViews[0].setImageResource(R.drawable.image_bubble_active)

            // Position 0 is already on screen, so scrolling is needed only for a later position.
            if (startPosition > DEFAULT_INDEX) {
                recyclerView.run {
                    if (recyclerView.layoutManager is LinearLayoutManager) {
                        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                        // scrollToPosition brings the item into view at once; the runnable is
                        // posted so it runs later on the UI thread, after that scroll request has
                        // been handled.
                        scrollToPosition(startPosition)
                        post(SnapPositionRunnable(linearLayoutManager, startPosition, snapHelper, this))
                    }
                }
            }

            attachSession(session)
        }?:run {
            val intent = Intent(this@BigImageViewMultipleActivity, AutoLoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
        }
    }

    /**
     * Replaces the default back handling: instead of calling super, it sets RESULT_OK with the
     * position and finishes itself.
     */
    override fun onBackPressed() {
        val intent = Intent()
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1) when no item is
        // visible.
        intent.putExtra("VIEW_IMAGE_START_INDEX", layoutManager.findFirstVisibleItemPosition())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
