/*
 * On success, runs the optional onDone and then emits a "kiss" event to the Int user id in "data".
 */
package home.userlist

import org.json.JSONObject

class KissSendCallback(val onDone: (() -> Unit)?, val owner: UserViewModel) : (JSONObject) -> Unit {
  override fun invoke(p1: JSONObject) {
    onDone?.invoke()
    owner.user.blockList.emitEvent("kiss", JSONObject().also {
      it.put("to", p1.get("data") as Int)
    })
  }
}
