/*
 * Checks both ways Anna can send Ben a picture. From the gallery, the chat asks for an image,
 * passes the chosen file to uCrop, and the crop result is fed back into the chat. The picture is
 * then uploaded, announced to Ben in a chat event, stored with type "pic" and shown in the chat.
 * With the camera, the capture intent starts only after the CAMERA permission is granted, and the
 * photo goes through the same crop and upload. Results are passed between activities by hand
 * through Robolectric shadows, because no real activity returns them.
 */
package com.mivonia.community.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.StubServer;
import com.mivonia.community.activity.user_chat.UserChatActivity;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import app.chat.message.ChatMessageState;

/** Anna sends Ben a picture from her gallery; it is cropped to 1000 px, uploaded, sent and shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatPictureTest {
    private StubServer server;

    @Before public void up() throws Exception { server = Chat.freshStub(); }
    @After public void down() throws Exception { Chat.stop(server); }

    @Test
    public void aPictureFromTheGalleryReachesBenCroppedAndShowsInTheChat() throws Exception {
        try (Chat.Member ben = new Chat.Member(Chat.BEN)) {
            StartFlow flow = new StartFlow();
            UserChatActivity chat = Chat.openChat(flow, Chat.start(flow, "token-anna"), "Ben");

            chat.findViewById(R.id.button_send_image).performClick();
            ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals("image/*", picker.intent.getType());
            File photo = new File(chat.getCacheDir(), "beach.png");
            // A blank 1600 by 1200 PNG is written to the cache, so the picker's answer points at a
            // real file for the cropper to read.
            ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", photo);
            shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

            // uCrop's screen (the stand-in) crops and answers the chat
            ShadowActivity.IntentForResult crop = shadowOf(chat).getNextStartedActivityForResult();
            // The crop activity is built from the exact intent the chat started, and its result
            // code and intent are handed back to the chat as the crop result.
            Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
            shadowOf(chat).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

            // await returns the raw event text beginning "chat ", and substring(5) drops those
            // five characters, leaving the JSON payload.
            JSONObject event = new JSONObject(ben.await("chat {").substring(5));
            assertEquals("pic", event.getString("msgtype"));
            String file = event.getString("msg");
            // Index 0 is taken as the newest message, which must match the file name the event
            // carried.
            JSONObject row = Chat.stub("messagesGetMessagesByUser", "token-ben", "userid", "1001", "page", "0", "pagesize", "100")
                    .getJSONArray("data").getJSONObject(0);
            assertEquals("pic", row.getString("messagetype"));
            assertEquals(file, row.getString("message"));

            // The adapter item for the sent picture is found among all items by its type.
            ChatMessageState shown = (ChatMessageState) chat.arrayAdapter.getAllItems().stream()
                    .filter(i -> i instanceof ChatMessageState).findFirst().orElseThrow();
            assertTrue(shown.text, shown.text.endsWith(file));
            // The shown image is fetched by URL to check the crop scale. The 1600 width is brought
            // down to 1000, a factor of 0.625, so the height becomes 1200 × 0.625 = 750.
            try (InputStream in = new URL(shown.imageUrl).openStream()) {
                BufferedImage sent = ImageIO.read(in);
                assertEquals(1000, sent.getWidth());
                assertEquals(750, sent.getHeight());
            }
        }
    }

    @Test
    public void theCameraOpensOnlyOnceThePermissionIsGrantedAndItsPhotoIsSent() throws Exception {
        try (Chat.Member ben = new Chat.Member(Chat.BEN)) {
            StartFlow flow = new StartFlow();
            UserChatActivity chat = Chat.openChat(flow, Chat.start(flow, "token-anna"), "Ben");
            // A camera feature and a resolvable ACTION_IMAGE_CAPTURE activity are registered, so
            // the chat finds a camera app it can start.
            shadowOf(chat.getPackageManager()).setSystemFeature("android.hardware.camera.any", true);
            android.content.pm.ResolveInfo camera = new android.content.pm.ResolveInfo();
            camera.activityInfo = new android.content.pm.ActivityInfo();
            camera.activityInfo.packageName = "com.example.camera";
            camera.activityInfo.name = "Camera";
            shadowOf(chat.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE), camera);
            String[] cameraPermission = {android.Manifest.permission.CAMERA};

            chat.findViewById(R.id.button_take_photo).performClick();
            // The first tap, without permission, must only request CAMERA; Robolectric records
            // this as a REQUEST_PERMISSIONS activity.
            assertEquals(android.Manifest.permission.CAMERA, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(chat).getNextStartedActivityForResult().intent.getAction());
            // The denial is delivered with request code 1, and a dialog must be showing as a
            // result.
            chat.onRequestPermissionsResult(1, cameraPermission, new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
            // Every activity started so far is drained, and none may be the capture intent, so the
            // camera never opens after a denial.
            for (Intent started; (started = shadowOf(chat.getApplication()).getNextStartedActivity()) != null; ) {
                assertTrue(!android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction()));
            }

            // With the permission granted, the same tap now starts the capture for result with
            // request code 2.
            shadowOf(chat.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
            chat.findViewById(R.id.button_take_photo).performClick();
            ShadowActivity.IntentForResult capture = shadowOf(chat).getNextStartedActivityForResult();
            assertEquals(2, capture.requestCode);
            Uri output = capture.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            // the camera app writes the photo where the FileProvider URI points (its "pictures" path)
            assertEquals("com.mivonia.community.provider", output.getAuthority());
            // The test plays the camera app. It resolves the FileProvider URI's last segment
            // inside the external pictures dir and writes the photo there.
            File shot = new File(chat.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
            // The photo is 800 by 1200, taller than it is wide.
            ImageIO.write(new BufferedImage(800, 1200, BufferedImage.TYPE_INT_RGB), "jpg", shot);
            // The result carries no data Intent, so the chat must read the photo from the
            // EXTRA_OUTPUT location it chose itself.
            shadowOf(chat).receiveResult(capture.intent, Activity.RESULT_OK, null);

            ShadowActivity.IntentForResult crop = shadowOf(chat).getNextStartedActivityForResult();
            Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
            shadowOf(chat).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
            JSONObject event = new JSONObject(ben.await("chat {").substring(5));
            assertEquals("pic", event.getString("msgtype"));
            // The upload is read back from the local stub's userchatphoto path. The longer 1200
            // side is brought down to 1000, so the height is 1000.
            try (InputStream in = new URL("http://127.0.0.1:8089/uploads/userchatphoto/" + event.getString("msg")).openStream()) {
                assertEquals(1000, ImageIO.read(in).getHeight());
            }
        }
    }
}
