/*
 * Models one user row in the favorites list and parses it from a server JSON object. Online,
 * favorite and new-alert states are ObservableValue wrappers so they can change after creation,
 * while the other fields stay fixed. fromJson converts string flags and optional fields, and it
 * returns null if any required field is missing or of the wrong type.
 */
package home.userlist

import app.base.viewmodel.ObservableValue
import app.chat.adapter.ChatItem
import com.mivonia.community.R
import org.json.JSONObject

class FavoriteEntry(
  userRdid: String,
  @JvmField
  val userId: Int,
  @JvmField
  val name: String,
  @JvmField val icon: Int?,
  @JvmField val isVip: Boolean,
  @JvmField val hasSms: Boolean,
  isOnline: Boolean,
  @JvmField val isVerified: Boolean,
  @JvmField val counterText: String?,
  isNewState: Boolean,
  @JvmField val avatarUrl: String?,
  isFavorite: Boolean,
  val age: Int,
  val city: String,
  @JvmField
  val distance: Float?
) : ChatItem() {
  override fun getId(): Any
    = rdid
  /**
   * Backs getId, so list items are identified by rdid, not by the numeric userId.
   */
  val rdid = userRdid
  val isOnline = ObservableValue(isOnline)
  @JvmField
  val isFavorite = ObservableValue(isFavorite)
  @JvmField val newAlert = ObservableValue(isNewState)

  override fun getViewType(): Int
    = 0

  companion object {
    fun fromJson(json: JSONObject): FavoriteEntry? {
      try {
        // A blank or absent count gives null, while a present non-String count throws and makes
        // fromJson return null.
        val count = if (json.has("count") && !(json.get("count") as String).isBlank()) json.get("count") as String else null
        // The URL is built only from a non-blank String picture, as the cdn_url resource plus the
        // thumbnail path plus the file name.
        val pictureUrl = if (json.has("picture") && json.get("picture") is String && !(json.get("picture") as String).isBlank()) com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.cdn_url) + "content/uploads/userphoto/thumb/${json.get("picture")}" else null
        val albumCounterIcon = if (json.has("albumpictures") && json.get("albumpictures") is String && !(json.get("albumpictures") as String).isBlank()) {
          // toInt throws on non-numeric text, which makes the whole entry null, not just the icon.
          val numberPictures = (json.get("albumpictures") as String).toInt()
          if (numberPictures <= 0) {
            null
          } else {
            // Counts above 9 share the last icon, so "14" gives album_counter_9.
            val cappedNumber = if (numberPictures > 9) {
              9
            } else {
              numberPictures
            }
            when (cappedNumber) {
              1 -> R.drawable.album_counter_1
              2 -> R.drawable.album_counter_2
              3 -> R.drawable.album_counter_3
              4 -> R.drawable.album_counter_4
              5 -> R.drawable.album_counter_5
              6 -> R.drawable.album_counter_6
              7 -> R.drawable.album_counter_7
              8 -> R.drawable.album_counter_8
              9 -> R.drawable.album_counter_9
              else -> null
            }
          }
        } else {
          null
        }
        return FavoriteEntry(
          json.get("rdid") as String,
          json.get("id") as Int,
          json.get("pseudonym") as String,
          albumCounterIcon,
          if (json.has("membership")) json.get("membership") == 1 else false,
          json.has("sms"),
          if (json.has("isOnline")) json.get("isOnline") == "Yes" else false,
          if (json.has("isChecked")) json.get("isChecked") == "Yes" else false,
          count,
          if (json.has("newstate")) json.get("newstate") == "1" else false,
          pictureUrl,
          if (json.has("fav")) json.get("fav") == true else false,
          json.get("age") as Int,
          (json.get("city") as String),
          if (json.has("distance_in_km") && json.get("distance_in_km") is Int) {
            (json.get("distance_in_km") as Int).toFloat()
          } else {
            null
          }
        )
      } catch (e: Exception) {
        return null
      }
    }
  }
}
