/*
 * The app's helper facade, written once for every caller.
 *
 * In the shipped app these were Kotlin extension functions that R8 merged into p.e.a.e.a
 * (d1 = hide, q2 = show, u0 = fadeIn, v0/w0 = fadeOut, d0 = removeFromParent, f0 = disable,
 * m0 = enable, L1 = putObjectExtra, S0 = getObjectExtra, A1/z1/y1/e2 = enqueue,
 * d2 = removeItem, G = hideKeyboard, U0 = getLanguage); the decompiled callers named the same
 * helpers in many ways.
 *
 * Two forms:
 * - object ViewUtils: what Java calls (ViewUtils.hide(v)) and what Kotlin calls through the
 *   object (ViewUtils.hide(v)). A Kotlin file facade cannot be named from Kotlin, so the object
 *   carries the ViewUtils name and this file's facade keeps its default name, ViewUtilsKt.
 * - top-level functions, mostly extensions (view.hide(), users.appendAll(list),
 *   call(call, onSuccess = ...)), for Kotlin files that import them by name.
 *
 * Requests follow the server's envelope: the body is parsed with org.json; "error" false/0
 * (or absent) calls onSuccess with the object, anything else calls onError with
 * ApiResult.API_ERROR and the raw body. No body gives RESPONSE_BODY_NULL, a body that is not
 * JSON gives JSON_PARSE_ERROR, and a network failure gives TIMEOUT. A body that is a bare JSON
 * array (a content file of the CDN) is taken as the "data" of a successful envelope. A cancelled call calls
 * neither; only onCancel runs. Callbacks always run on the main thread, and each call sits in
 * its CallHost's list from enqueue until it ends, so cancelCalls can cancel what is pending.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.CallHost
import app.base.viewmodel.ExtrasRegistry
import app.base.viewmodel.ObservableValue
import app.core.ApiResult
import app.core.UserSession
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.UUID
import retrofit2.Call as ApiCall

// What the callbacks return is ignored; Any? also admits the decompiled raw Function1/Function2 classes.
typealias OnJson = (JSONObject) -> Any?
typealias OnApiError = (ApiResult, String) -> Any?

// ---------------------------------------------------------------------------------------------
// Views

fun View.show() { visibility = View.VISIBLE }

fun View.hide() { visibility = View.GONE }

fun View.enable() { isEnabled = true }

fun View.disable() { isEnabled = false }

/** Makes the view visible and fades it in from transparent, unless it is already shown. */
fun View.fadeIn() {
    // Cancelling drops a running fade-out before its end action, so that fade-out can no longer
    // hide the view once this fade-in has begun.
    animate().cancel()
    // Only a hidden view starts from transparent. A view still visible, for example halfway
    // through a fade-out, rises from its current alpha without a flash.
    if (visibility != View.VISIBLE) alpha = 0f
    show()
    animate().alpha(1f).start()
}

/** Fades the view out, then hides it (GONE) with its alpha restored, so a later show() shows it. */
fun View.fadeOut() = fadeOut {
    // GONE first, then full alpha: a view left at alpha 0 would stay invisible after a plain
    // show().
    hide()
    alpha = 1f
}

/** Fades the view out, then runs [postFadeOut], which decides what becomes of the view. */
fun View.fadeOut(postFadeOut: () -> Unit) {
    // A pending fade of either kind is cancelled, and its end action with it, because
    // ViewPropertyAnimator runs an end action only when the animation ends normally. A later
    // fadeIn therefore stops this postFadeOut from running.
    animate().cancel()
    animate().alpha(0f).withEndAction { postFadeOut() }.start()
}

/** Detaches the view from its parent; a view without a parent is left alone. */
fun View.removeFromParent() { (parent as? ViewGroup)?.removeView(this) }

fun Activity.hideKeyboard() {
    // With nothing focused, the decor view's token still names the window. Without a window there
    // is nothing to hide.
    val view = currentFocus ?: window?.decorView ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(view.windowToken, 0)
}

fun View.showKeyboard() {
    // The input method opens only for a focused view, so focus is taken first.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** The language the app runs in: the "LANGUAGE" account preference ("" until one is stored). */
fun Context.languageCode(): String =
    getSharedPreferences("com.mivonia.community.account", Context.MODE_PRIVATE)
        .getString("LANGUAGE", "") ?: ""

// ---------------------------------------------------------------------------------------------
// Objects passed between screens. UserSession and the view models are not Parcelable, so the
// object stays in ExtrasRegistry (same process) and the intent carries only its entry's id.

private const val EXTRAS_ID = "app.util.EXTRAS_ID"

/**
 * All objects put on one intent share one registry entry. The first put stores a new id in the
 * intent and later puts reuse it. Entries are not removed here.
 */
fun Intent.putObjectExtra(key: String, value: Any?): Intent {
    val id = getStringExtra(EXTRAS_ID)?.let(UUID::fromString)
        ?: UUID.randomUUID().also { putExtra(EXTRAS_ID, it.toString()) }
    // The registry map is shared by every screen, so each read and write takes its lock.
    synchronized(ExtrasRegistry.extrasByUuid) {
        ExtrasRegistry.extrasByUuid.getOrPut(id) { HashMap() }[key] = value
    }
    return this
}

/**
 * Null when the intent carries no id, the key was never put, or the registry holds no entry for
 * that id.
 */
fun Intent.getObjectExtra(key: String): Any? {
    val id = getStringExtra(EXTRAS_ID)?.let(UUID::fromString) ?: return null
    return synchronized(ExtrasRegistry.extrasByUuid) { ExtrasRegistry.extrasByUuid[id]?.get(key) }
}

// ---------------------------------------------------------------------------------------------
// LiveData values. A list value is never changed in place: each change publishes a new list,
// so observers always see the change. On the main thread the value is set at once, on other
// threads it is posted.

@Suppress("UNCHECKED_CAST")
private fun <T> LiveData<T>.publish(value: T) {
    val onMain = Looper.myLooper() == Looper.getMainLooper()
    // A read-only LiveData cannot be published to, so this throws.
    when (this) {
        is ObservableValue<*> -> (this as ObservableValue<T>).let { if (onMain) it.setValue(value) else it.postValue(value) }
        is MutableLiveData<*> -> (this as MutableLiveData<T>).let { if (onMain) it.setValue(value) else it.postValue(value) }
        else -> throw IllegalArgumentException("read-only LiveData")
    }
}

@Suppress("UNCHECKED_CAST")
private inline fun <T> LiveData<out List<T>>.changeList(change: (ArrayList<T>) -> Unit) {
    // A copy of the current list is changed and published, so an observer holding the old list
    // never sees it change. A null value counts as empty.
    val list = ArrayList<T>(value.orEmpty())
    change(list)
    (this as LiveData<List<T>>).publish(list)
}

/**
 * Before any value is set this returns null, whatever T is, because the unchecked cast lets it
 * through.
 */
@Suppress("UNCHECKED_CAST")
operator fun <T> ObservableValue<T>.invoke(): T = value as T

operator fun <T> ObservableValue<T>.invoke(newValue: T) = publish(newValue)

fun <T> ObservableValue<T>.get(): T = invoke()

fun <T> ObservableValue<T>.set(newValue: T) = publish(newValue)

/**
 * This always posts, even on the main thread, so unlike set() the value is not there when it
 * returns.
 */
fun <T> ObservableValue<T>.post(newValue: T) = postValue(newValue)

fun <T> LiveData<out List<T>>.appendAll(items: Collection<T>) = changeList { it.addAll(items) }

fun <T> LiveData<out List<T>>.addAll(items: Collection<T>) = appendAll(items)

fun <T> LiveData<out List<T>>.addItems(items: Collection<T>) = appendAll(items)

/**
 * Only the first equal item is removed. A new list is published even when nothing was removed.
 */
fun <T> LiveData<out List<T>>.removeItem(item: T) = changeList { it.remove(item) }

/**
 * Without its own JVM name this clashes with the extension appendAll, which compiles to the same
 * static signature in ViewUtilsKt. The same holds for addAll and removeItem below.
 */
@JvmName("appendAllTo")
fun <T> appendAll(live: LiveData<out List<T>>, items: Collection<T>) = live.appendAll(items)

@JvmName("addAllTo")
fun <T> addAll(live: LiveData<out List<T>>, items: Collection<T>) = live.appendAll(items)

fun <T> addAllItems(live: LiveData<out List<T>>, items: Collection<T>) = live.appendAll(items)

@JvmName("removeItemFrom")
fun <T> removeItem(live: LiveData<out List<T>>, item: T) = live.removeItem(item)

/**
 * The contents are replaced in one step, so observers get one change rather than a clear and then
 * an add.
 */
fun <T> setList(live: LiveData<out List<T>>, items: Collection<T>) = live.changeList { it.clear(); it.addAll(items) }

fun <T> clearList(live: LiveData<out List<T>>) = live.changeList { it.clear() }

// ---------------------------------------------------------------------------------------------
// Requests

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * On the main thread the block runs at once, before this returns; otherwise it is posted.
 */
private fun onMain(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/** The host's list of pending calls, if it is one that can be changed. */
@Suppress("UNCHECKED_CAST")
private fun CallHost?.callList(): MutableList<ApiCall<ResponseBody>>? =
    this?.calls as? MutableList<ApiCall<ResponseBody>>

/**
 * The envelope is ok when "error" is absent, null, false, a number that truncates to 0, or the
 * string "0" or "false" in any case. Values such as true, 1, "1", an object or an array mean
 * error.
 */
private fun isOk(json: JSONObject): Boolean = when (val error = json.opt("error")) {
    null, JSONObject.NULL -> true
    is Boolean -> !error
    is Number -> error.toInt() == 0
    is String -> error == "0" || error.equals("false", ignoreCase = true)
    else -> false
}

/**
 * The one request helper behind all the others: enqueues [call] for [host] (tracked in its calls
 * list until the call ends; null tracks nothing), parses the body as described at the top of
 * this file and hands the parsed value (see [parse]) to [onSuccess].
 */
fun <T> enqueueParsed(
    host: CallHost?,
    call: ApiCall<ResponseBody>,
    parse: (JSONObject) -> T,
    onSuccess: ((T) -> Any?)?,
    onError: OnApiError?,
    onCancel: (() -> Any?)? = null,
): ApiCall<ResponseBody> {
    // Null when there is no host or its calls value is not a list, and then the call is not
    // tracked.
    val calls = host.callList()
    // runCatching keeps an unmodifiable list from failing the request; such a call simply goes
    // untracked.
    if (calls != null) synchronized(calls) { runCatching { calls.add(call) } }
    call.enqueue(object : Callback<ResponseBody> {
        override fun onResponse(c: ApiCall<ResponseBody>, response: Response<ResponseBody>) {
            // The body is read here, off the main thread; Retrofit has already buffered it.
            val body = try {
                // Reading can still fail. That case goes through onFailure and so becomes TIMEOUT
                // unless the call was cancelled.
                response.body()?.string()
            } catch (e: IOException) {
                onFailure(c, e)
                return
            }
            onMain {
                // The call is untracked first, so it leaves the host's list on every path,
                // cancelled ones included.
                untrack()
                // A cancel that comes after the response arrived still wins: only onCancel runs.
                if (c.isCanceled) {
                    onCancel?.invoke()
                    return@onMain
                }
                if (body == null) {
                    // Retrofit gives no body for a non-2xx status. Such a response reports
                    // RESPONSE_BODY_NULL with the error body's text, or "" if that cannot be read.
                    val errorBody = runCatching { response.errorBody()?.string() }.getOrNull()
                    onError?.invoke(ApiResult.RESPONSE_BODY_NULL, errorBody ?: "")
                    return@onMain
                }
                val value = try {
                    // A content file (the CDN's boost lists) is a bare JSON array: it stands as the data.
                    val json = if (body.trimStart().startsWith("[")) JSONObject().put("data", JSONArray(body)) else JSONObject(body)
                    if (!isOk(json)) {
                        onError?.invoke(ApiResult.API_ERROR, body)
                        return@onMain
                    }
                    // parse runs inside the try, so a parse that throws JSONException, such as a
                    // missing "data" array, reports JSON_PARSE_ERROR.
                    parse(json)
                } catch (e: JSONException) {
                    onError?.invoke(ApiResult.JSON_PARSE_ERROR, body)
                    return@onMain
                }
                // onSuccess runs outside the try, so a JSONException it throws is not turned into
                // JSON_PARSE_ERROR.
                onSuccess?.invoke(value)
            }
        }

        override fun onFailure(c: ApiCall<ResponseBody>, t: Throwable) {
            onMain {
                untrack()
                when {
                    c.isCanceled -> onCancel?.invoke()
                    // IOException covers timeouts and lost connections. Any other failure is
                    // reported as RESPONSE_BODY_NULL with its message.
                    t is IOException -> onError?.invoke(ApiResult.TIMEOUT, t.message ?: "")
                    else -> onError?.invoke(ApiResult.RESPONSE_BODY_NULL, t.message ?: "")
                }
            }
        }

        fun untrack() {
            if (calls != null) synchronized(calls) { runCatching { calls.remove(call) } }
        }
    })
    // The call is returned so a caller can cancel this one call alone.
    return call
}

/** Enqueues [call] for [host]; [onSuccess] gets the response object. */
fun CallHost.call(call: ApiCall<ResponseBody>, onSuccess: OnJson?, onError: OnApiError? = null) =
    enqueueParsed(this, call, { it }, onSuccess, onError)

fun CallHost.safeObserveApi(call: ApiCall<ResponseBody>, onSuccess: OnJson?, onError: OnApiError? = null) =
    this.call(call, onSuccess, onError)

/** The two-argument form, for `enqueue(call) { json -> ... }`. */
fun CallHost.enqueue(call: ApiCall<ResponseBody>, onSuccess: OnJson) = this.call(call, onSuccess)

/** For a call made outside any CallHost: nothing tracks it, and errors are dropped. */
fun ApiCall<ResponseBody>.bindCall(onSuccess: OnJson) = enqueueParsed(null, this, { it }, onSuccess, null)

fun executeCall(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?, onError: OnApiError? = null) =
    host.call(call, onSuccess, onError)

/** The receiver form, `activity.executeCall(call = ..., onSuccess = ..., onError = ...)`. */
@JvmName("executeCallOn")
fun CallHost.executeCall(call: ApiCall<ResponseBody>, onSuccess: OnJson?, onError: OnApiError? = null) =
    this.call(call, onSuccess, onError)

fun justSubscribe(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?, onError: OnApiError? = null) =
    host.call(call, onSuccess, onError)

fun enqueueWithHandlers(host: CallHost, call: ApiCall<ResponseBody>, onLoadComplete: OnJson?, onFailure: OnApiError? = null) =
    host.call(call, onLoadComplete, onFailure)

/** Cancels every call still pending for this host; their callbacks do not run. */
fun CallHost.cancelCalls() {
    val calls = callList() ?: return
    // The list is copied under the lock and the calls are cancelled outside it. cancel() then
    // never runs while the lock is held, and the list is not changed while it is walked.
    val pending = synchronized(calls) { ArrayList(calls) }
    // Each cancelled call still reaches its callback, which sees isCanceled and runs only
    // onCancel.
    pending.forEach { it.cancel() }
    // The list is cleared here rather than waiting for each callback to untrack its call.
    synchronized(calls) { runCatching { calls.clear() } }
}

fun cancelApiCalls(host: CallHost) = host.cancelCalls()

// ---------------------------------------------------------------------------------------------
// The names Java (and Kotlin through ViewUtils.x) calls. Names that do the same thing call one
// function; the views may be null, as some callers pass nullable views.

object ViewUtils {
    @JvmStatic fun show(view: View?) { view?.show() }
    @JvmStatic fun showView(view: View?) = show(view)
    @JvmStatic fun hide(view: View?) { view?.hide() }
    @JvmStatic fun hideView(view: View?) = hide(view)
    @JvmStatic fun enable(view: View?) { view?.enable() }
    @JvmStatic fun enableView(view: View?) = enable(view)
    @JvmStatic fun disable(view: View?) { view?.disable() }
    @JvmStatic fun disableView(view: View?) = disable(view)
    @JvmStatic fun fadeIn(view: View?) { view?.fadeIn() }
    @JvmStatic fun showLoading(view: View?) = fadeIn(view)
    @JvmStatic fun fadeOut(view: View?) { view?.fadeOut() }
    @JvmStatic fun fadeOut(view: View?, postFadeOut: () -> Unit) { view?.fadeOut(postFadeOut) }
    @JvmStatic fun hideLoading(view: View?) = fadeOut(view)
    @JvmStatic fun removeFromParent(view: View?) { view?.removeFromParent() }

    /**
     * A control loaded with its state: settles its drawables (a switch set in code does not
     * animate) and enables it again, as the settings' push switch is disabled while it loads.
     */
    @JvmStatic fun refreshView(view: View?) { view?.jumpDrawablesToCurrentState(); enable(view) }

    /** Gives a view inflated without a parent the full width of the layout it goes into. */
    @JvmStatic fun setup(view: View?) {
        view ?: return
        val params = view.layoutParams
        if (params == null) {
            // A view inflated with a null parent has no params yet, so it gets full width and a
            // height that wraps its content.
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            // Reassigning the params makes the view lay out again with the new width.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = params
        }
    }

    /** A chat bubble that was sent (full opacity) or failed to send (dimmed). */
    @JvmStatic fun markNormal(bubble: View?) { bubble?.alpha = 1f }
    // Half opacity marks a failed bubble; markNormal restores full opacity.
    @JvmStatic fun markFailed(bubble: View?) { bubble?.alpha = 0.5f }

    @JvmStatic fun hideKeyboard(activity: Activity?) { activity?.hideKeyboard() }
    @JvmStatic fun showKeyboard(view: View?) { view?.showKeyboard() }

    /** The activity's content frame (android.R.id.content), which holds its layout. */
    @JvmStatic fun findRootView(activity: Activity): ViewGroup? = activity.findViewById(android.R.id.content)

    @JvmStatic fun getLanguage(context: Context): String = context.languageCode()
    // The server takes the language in these places; the callers named it after the field.
    @JvmStatic fun getDeviceId(context: Context) = getLanguage(context)
    @JvmStatic fun getClientId(context: Context) = getLanguage(context)
    @JvmStatic fun deviceInfo(context: Context) = getLanguage(context)

    @JvmStatic fun putObjectExtra(intent: Intent, key: String, value: Any?) = intent.putObjectExtra(key, value)
    @JvmStatic fun putExtra(intent: Intent, key: String, value: Any?) = intent.putObjectExtra(key, value)
    @JvmStatic fun putExtraObject(intent: Intent, key: String, value: Any?) = intent.putObjectExtra(key, value)
    @JvmStatic fun putSessionExtra(intent: Intent, key: String, value: Any?) = intent.putObjectExtra(key, value)
    @JvmStatic fun getObjectExtra(intent: Intent, key: String): Any? = intent.getObjectExtra(key)
    // Also null when the entry holds something other than a UserSession.
    @JvmStatic fun getSessionExtra(intent: Intent, key: String): UserSession? = intent.getObjectExtra(key) as? UserSession

    @JvmStatic fun <T> removeItem(live: LiveData<out List<T>>, item: T) = live.removeItem(item)
    @JvmStatic fun <T> list(live: LiveData<out List<T>>, items: Collection<T>) = live.appendAll(items)
    @JvmStatic fun <T> appendItems(live: LiveData<out List<T>>, items: Collection<T>) = live.appendAll(items)
    @JvmStatic fun <T> addAllItems(live: LiveData<out List<T>>, items: Collection<T>) = live.appendAll(items)

    /**
     * Enqueues [call] for [host]. [onCancel] runs instead of the other two when the call is
     * cancelled (BaseTracker uses it to clear its loading flag).
     */
    @JvmStatic @JvmOverloads
    fun enqueue(
        host: CallHost,
        call: ApiCall<ResponseBody>,
        onSuccess: OnJson? = null,
        onError: OnApiError? = null,
        onCancel: (() -> Any?)? = null,
    ): ApiCall<ResponseBody> = enqueueParsed(host, call, { it }, onSuccess, onError, onCancel)

    @JvmStatic fun executeRequest(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?, onError: OnApiError?) = enqueue(host, call, onSuccess, onError)
    @JvmStatic fun enqueueRequest(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?, onError: OnApiError?) = enqueue(host, call, onSuccess, onError)
    @JvmStatic fun enqueueWithError(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?, onError: OnApiError?) = enqueue(host, call, onSuccess, onError)
    @JvmStatic fun callApi(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?, onError: OnApiError?) = enqueue(host, call, onSuccess, onError)
    @JvmStatic fun rxToUI(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?, onError: OnApiError?) = enqueue(host, call, onSuccess, onError)
    @JvmStatic fun runRequest(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?, onError: OnApiError?) = enqueue(host, call, onSuccess, onError)
    @JvmStatic fun runCall(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?, onError: OnApiError?) = enqueue(host, call, onSuccess, onError)
    @JvmStatic fun executeCall(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?, onError: OnApiError?) = enqueue(host, call, onSuccess, onError)
    @JvmStatic fun enqueueWithCallbacks(host: CallHost, call: ApiCall<ResponseBody>, success: OnJson?, fail: OnApiError?) = enqueue(host, call, success, fail)
    @JvmStatic fun launchRequest(context: CallHost, call: ApiCall<ResponseBody>, success: OnJson?, error: OnApiError?) = enqueue(context, call, success, error)
    // There is no onError, so a failed request ends silently.
    @JvmStatic fun enqueueRequestWithoutErrorCallback(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?) = enqueue(host, call, onSuccess)
    @JvmStatic fun enqueueInViewModel(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?) = enqueue(host, call, onSuccess)
    @JvmStatic fun enqueueCall(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?) = enqueue(host, call, onSuccess)
    @JvmStatic fun executeCallOnSuccess(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: OnJson?) = enqueue(host, call, onSuccess)
    // There are no callbacks: the response is checked and its result dropped.
    @JvmStatic fun execute(host: CallHost, call: ApiCall<ResponseBody>) = enqueue(host, call)
    @JvmStatic fun enqueueFireAndForget(host: CallHost, call: ApiCall<ResponseBody>) = enqueue(host, call)

    /** Like enqueue, for a response whose "data" is an array: onSuccess gets that array. */
    @JvmStatic fun enqueueArrayRequest(host: CallHost, call: ApiCall<ResponseBody>, onSuccess: ((JSONArray) -> Any?)?, onError: OnApiError?) =
        enqueueParsed(host, call, { it.getJSONArray("data") }, onSuccess, onError)

    @JvmStatic fun cancelCalls(host: CallHost) = host.cancelCalls()
}
