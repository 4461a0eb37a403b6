package app.unlocks.list

import app.chat.adapter.ChatItem

/**
 * Row for UnlocksAdapter: an open unlock request. picture is the thumbnail URL or null; inactive
 * rows do not open the profile.
 */
class UnlockItem(
  val picture: String?,
  val username: String,
  val age: Int,
  val totalQuestions: String,
  val rdid: String,
  val inactive: Boolean
) : ChatItem() {
  /**
   * Always 0, the only view type UnlocksAdapter binds.
   */
  override fun getViewType(): Int = 0
}
