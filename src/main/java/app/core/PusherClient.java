/*
 * Opens a realtime Pusher connection for one user session and routes chat events on that user's
 * own channel into the session. The constructor configures TLS, the eu cluster and a host read
 * from the pusher_host string, then picks a key by dev mode. It connects and subscribes to
 * channel-<userId>, bound to the chat event only. When a chat event arrives, its data is parsed as
 * JSON and handed to UserSession.onChatMessage; the other callbacks change no state. close
 * disconnects the same Pusher instance.
 */
package app.core;

import com.mivonia.community.MyApp;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.PresenceChannelEventListener;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.User;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionStateChange;

import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

public
final class PusherClient {
    /**
     * Created once in the constructor and used again by close; the connection and the subscription
     * both belong to this instance.
     */
    public final Pusher pusher;

    public PusherClient(final UserSession user) {
        Intrinsics.checkNotNullParameter(user, "user");
        PusherOptions pusherOptions = new PusherOptions();
        pusherOptions.setCluster("eu");
        pusherOptions.setUseTLS(true);
        // The cluster's host comes from a setting (pusher_host), like every server address here.
        pusherOptions.setHost(MyApp.getInstance().getString(com.mivonia.community.R.string.pusher_host));
        // Dev and release builds use different application keys, chosen once by MyApp.isDevMode
        // when the client is constructed.
        String keyId = MyApp.isDevMode() ? "PUSHER_DEV_APP_KEY" : "PUSHER_APP_KEY";
        pusher = new Pusher(keyId, pusherOptions);
        try {
            // Neither connection callback reconnects or changes any state; they only react to
            // state changes and errors.
            pusher.connect(new ConnectionEventListener() {

                @Override
                public void onConnectionStateChange(ConnectionStateChange change) {
                    if (change != null) {
                        Intrinsics.stringPlus("Pusher: ", change.getCurrentState());
                    }
                }

                @Override
                public void onError(String message, String code, Exception e) {
                    Intrinsics.stringPlus("onError: ", message);
                }
            });
            // The channel name is channel- followed by the numeric user id; for example, user 42
            // subscribes to channel-42. Only events named chat, given as the last argument, are
            // bound.
            pusher.subscribe(Intrinsics.stringPlus("channel-", Integer.valueOf(user.userId)),
                                                   new PresenceChannelEventListener() {

                                                       @Override
                                                       public void userSubscribed(String channelName,
                                                                                  User user) {
                                                           Intrinsics.stringPlus("userSubscribed: ",
                                                                             channelName);
                                                       }

                                                       @Override
                                                       public void userUnsubscribed(String channelName,
                                                                                    User user) {
                                                           Intrinsics.stringPlus("userUnsubscribed: ",
                                                                             channelName);
                                                       }

                                                       @Override
                                                       public void onUsersInformationReceived(
                                                               String channelName,
                                                               Set<User> users) {
                                                           Intrinsics.stringPlus(
                                                                   "onUsersInformationReceived: ",
                                                                   channelName);
                                                       }

                                                       @Override
                                                       public void onEvent(PusherEvent event) {
                                                           Intrinsics.stringPlus("onEvent: ", event);
                                                           // A null event is ignored. The event name must equal
                                                           // chat exactly before anything happens.
                                                           if (event != null) {
                                                               PusherClient client = PusherClient.this;
                                                               // Here user is the constructor's UserSession, not a
                                                               // channel member, because onEvent has no User
                                                               // parameter that would shadow it.
                                                               UserSession session = user;
                                                               if (Intrinsics.areEqual(
                                                                       event.getEventName(),
                                                                       "chat")) {
                                                                  // The handler wraps the session call so that the
                                                                  // JSON object built below goes straight to
                                                                  // onChatMessage.
                                                                  Function1 handler = new Function1<Object, Unit>() {
                                                                      @Override
                                                                      public Unit invoke(Object object) {
                                                                          JSONObject json = (JSONObject) object;
                                                                          Intrinsics.checkNotNullParameter(json, "it");
                                                                          session.onChatMessage(json);
                                                                          return Unit.INSTANCE;
                                                                      }
                                                                  };
                                                                  Objects.requireNonNull(client);
                                                                  try {
                                                                      // Malformed data, such as a plain non-JSON string,
                                                                      // throws JSONException, and any exception from
                                                                      // onChatMessage is caught too. Either way only that
                                                                      // one message is dropped, and the listener keeps
                                                                      // receiving later events.
                                                                      handler.invoke(new JSONObject(event.getData()));
                                                                  } catch (Exception e) {
                                                                      Intrinsics.stringPlus("e: ", e.getLocalizedMessage());
                                                                  }

                                                               }
                                                           }
                                                       }

                                                       @Override
                                                       public void onAuthenticationFailure(
                                                               String message, Exception e) {
                                                           Intrinsics.stringPlus(
                                                                   "onAuthenticationFailure: ",
                                                                   message);
                                                       }

                                                       @Override
                                                       public void onSubscriptionSucceeded(
                                                               String channelName) {
                                                           Intrinsics.stringPlus(
                                                                   "onSubscriptionSucceeded: ",
                                                                   channelName);
                                                       }
                                                   },
                                                   "chat");
        } catch (Exception e) {
            Intrinsics.stringPlus("e: ", e);
            // Failures while connecting or subscribing are reported to Crashlytics instead of
            // propagating. The constructor still returns, but the client may be left without a
            // subscription.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void close() {
        // Disconnects the shared Pusher instance, which also ends the chat subscription opened in
        // the constructor.
        pusher.disconnect();
    }
}
