/*
 * Fills a container with up to four blurred sample profile pictures from a JSON array, then hides
 * the loading view and shows the buy-boost layout. Each slot becomes a ProfileItem built from the
 * string fields "rdid", "id" and "pic". Glide loads each photo into an inflated sample view,
 * center-cropped, cross-faded and blurred, with the user's boost icon as both placeholder and
 * error image.
 */
package app.community.home

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.viewmodel.BlurTransformation
import app.profile.boost.ProfileItem
import app.util.hide
import app.util.show
import com.bumptech.glide.Glide
import com.mivonia.community.R
import org.json.JSONArray
import org.json.JSONObject

class BoostSampleLoader(
    private val loading: ConstraintLayout,
    private val layoutBuyBoost: ConstraintLayout,
    private val inflater: LayoutInflater,
    private val container: LinearLayout,
    private val fragment: DimensionsController,
    private val context: Context
) : (JSONArray) -> Unit {
    override fun invoke(array: JSONArray) {
        // 0..3 is inclusive, so four slots are read. JSONArray.isNull is also true past the end,
        // so a shorter array just fills fewer slots, and entries after index 3 are ignored.
        for (i in 0..3) if (!array.isNull(i))
            // Any exception inside a slot, such as an element that is not a JSONObject, skips only
            // that slot.
            try {
                val json = array.get(i) as JSONObject
                // A missing key, a non-string field or an "id" that does not parse as an Int makes
                // entry null, and the slot adds nothing.
                val entry = try {
                    ProfileItem(
                        json.get("rdid") as String,
                        (json.get("id") as String).toInt(),
                        (json.get("pic") as String).let {
                            if (it.isBlank()) null else "https:$it"
                        }
                    )
                } catch (ignore: Exception) {
                    "Failed to create BoostedProfileData from json:\n${json.toString(1)}"
                    null
                }

                entry?.let {
                    inflater.inflate(R.layout.layout_boost_sample, null).apply {
                        findViewById<ImageView>(R.id.entry_image)?.let {
                            with(
                                Glide
                                    .with(fragment)
                                    .load(entry.photoUrl)
                                    .centerCrop()
                                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                                    .placeholder(fragment.user.boostIcon)
                                    .error(fragment.user.boostIcon)
                            ) {
                                transform(
                                    BlurTransformation(
                                        context
                                    )
                                )
                            }.into(it)
                        }
                    }.apply { container.addView(this) }
                }
            } catch (ignore: Exception) {
            }
        // These run after the loop even when no sample was added.
        loading.hide()
        layoutBuyBoost.show()
    }
}
