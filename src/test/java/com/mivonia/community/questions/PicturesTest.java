/*
 * Exercises picture handling on the own profile against the stub server. The avatar flow and the
 * album flow each answer a picker and then a uCrop screen whose result is returned by hand. After
 * that the tests check the album views and what the stub stores. pickAndCrop is the shared step:
 * it answers the document picker with a generated PNG, builds UCropActivity from the profile's
 * intent and returns the bytes uCrop wrote. Deletion is checked for an album tile and for the
 * avatar, and a third test feeds the crop a file that cannot be read.
 */
package com.mivonia.community.questions;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.BigImageViewActivity;
import com.mivonia.community.activity.edit_profile.ProfileActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/** The own pictures: a new profile picture and an album picture from the picker, full screen, deleted. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    /**
     * A new stub for each test means one test's uploads and deletions are gone in the next, which
     * the counts of 1 below rely on.
     */
    @Before
    public void startStub() throws Exception {
        Member.startStub();
    }

    @After
    public void stopStub() throws Exception {
        Member.stopStub();
    }

    /** Anna picks a new profile picture and an album picture, opens the album picture full screen and deletes it. */
    @Test
    public void annaUploadsAvatarAndAlbumPictureViewsAndDeletesIt() throws Exception {
        StartFlow flow = new StartFlow();
        ProfileActivity profile = ProfileAnswersTest.openOwnProfile(flow, "token-anna");
        ViewGroup album = profile.findViewById(R.id.layout_album);
        // The seeded album holds one tile. Waiting for it makes the later count of 2 mean exactly
        // one upload.
        Member.waitUntil(() -> album.getChildCount() == 1);

        Member.tap(profile.findViewById(R.id.user_avatar));
        // The new-photo button starts the document picker for a result, which pickAndCrop then
        // answers.
        Member.tap(Member.latestDialog().findViewById(R.id.button_new_photo));
        pickAndCrop(profile);
        Member.waitUntil(() -> profile.findViewById(R.id.layout_image_pending).isShown());
        JSONObject own = Member.stub("getUserProfile", "token-anna").getJSONObject("data");
        // The stored avatar name must carry the avatar_ prefix, and a new picture must be marked
        // Pending on the server.
        assertTrue(own.getString("avatarPicture").startsWith("avatar_"));
        assertEquals("Pending", own.getString("pictureChecked"));

        Member.tap(profile.findViewById(R.id.button_upload_to_album));
        Member.tap(Member.latestDialog().findViewById(R.id.button_new_photo));
        // Keeps the exact bytes the profile uploads, to compare them with what the full-screen
        // viewer downloads.
        byte[] cropped = pickAndCrop(profile);
        Member.waitUntil(() -> album.getChildCount() == 2);
        View tile = album.getChildAt(1);
        JSONObject albumData = Member.stub("getUserProfile", "token-anna").getJSONObject("data").getJSONObject("albumData");
        // A JSONObject's length is its key count, expected to be 2 after the seeded picture plus
        // this upload.
        assertEquals(2, albumData.length());

        Member.tap(tile.findViewById(R.id.album_image));
        // The tile starts BigImageViewActivity normally, not for a result, so follow finds it
        // among the started screens.
        Activity viewer = Member.follow(flow, BigImageViewActivity.class);
        String url = viewer.getIntent().getStringExtra("imageUrl");
        // Downloads the picture from the URL the viewer got, which proves the stub serves the same
        // bytes that were cropped.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(cropped, in.readAllBytes());
        }
        viewer.finish();

        Member.tap(tile.findViewById(R.id.button_delete_photo));
        // button_left confirms the deletion in this dialog.
        Member.tap(Member.latestDialog().findViewById(R.id.button_left));
        Member.waitUntil(() -> album.getChildCount() == 1);
        // The file name is the URL's last path segment. It must no longer appear anywhere in the
        // stored album JSON.
        assertFalse(Member.stub("getUserProfile", "token-anna").getJSONObject("data").getJSONObject("albumData").toString()
                .contains(url.substring(url.lastIndexOf('/') + 1)));
    }

    /** Deleting the profile picture clears it on the server; the picture dialog then offers no delete. */
    @Test
    public void deletingTheProfilePictureLeavesNothingToDelete() throws Exception {
        ProfileActivity profile = ProfileAnswersTest.openOwnProfile(new StartFlow(), "token-anna");
        Member.tap(profile.findViewById(R.id.user_avatar));
        View delete = Member.latestDialog().findViewById(R.id.button_delete_current);
        assertTrue(delete.isEnabled());
        Member.tap(delete);
        View yes = Member.latestDialog().findViewById(R.id.button_left);
        assertEquals(profile.getString(R.string.yes), ((TextView) yes).getText().toString());
        Member.tap(yes);
        // Waits until the profile's uploading flag is false before reading the server.
        Member.waitUntil(() -> !profile.uploading);

        assertTrue(Member.stub("getUserProfile", "token-anna").getJSONObject("data").isNull("avatarPicture"));
        Member.tap(profile.findViewById(R.id.user_avatar));
        // The dialog is opened anew, so its delete button reflects the cleared avatar.
        assertFalse(Member.latestDialog().findViewById(R.id.button_delete_current).isEnabled());
    }

    /** A picked file that cannot be read ends the crop with an error: the user is told, nothing is uploaded. */
    @Test
    public void aPictureThatCannotBeReadIsNotUploaded() throws Exception {
        ProfileActivity profile = ProfileAnswersTest.openOwnProfile(new StartFlow(), "token-anna");
        Member.tap(profile.findViewById(R.id.button_upload_to_album));
        Member.tap(Member.latestDialog().findViewById(R.id.button_new_photo));
        // Answers the picker with a path that does not exist, so uCrop has no picture to read.
        Member.answer(profile, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/nonexistent/picked.png"))));
        UCropActivity crop = Member.openForResult(profile, UCropActivity.class);
        // The crop's result code is not checked here. Whatever it returns, the profile must show
        // the generic error toast and upload nothing.
        Member.returnResult(profile, crop);
        // There is nothing to wait for, since nothing should change. Idling 300 ms gives an upload
        // time to show if one had started.
        Member.idle(300);

        assertEquals(profile.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((ViewGroup) profile.findViewById(R.id.layout_album)).getChildCount());
        // Checks the stub too: the album still holds only the seeded picture.
        assertEquals(1, Member.stub("getUserProfile", "token-anna").getJSONObject("data").getJSONObject("albumData").length());
    }

    /**
     * Answers the picker the screen opened with a picture file, lets the uCrop stand-in scale it and hands
     * its result back; returns the bytes of the cropped picture the screen then uploads.
     */
    static byte[] pickAndCrop(ProfileActivity profile) throws Exception {
        // The profile's last request for a result must be the document picker; otherwise answer
        // would reply to a different screen.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, org.robolectric.Shadows.shadowOf(profile).peekNextStartedActivityForResult().intent.getAction());
        File picture = File.createTempFile("picked", ".png");
        picture.deleteOnExit();
        // Writes a 1600 by 1200 RGB image as PNG. Any image that decodes works here, and by
        // default its pixels are black.
        ImageIO.write(new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB), "png", picture);
        Member.answer(profile, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // setup runs UCropActivity on the picked file at once, and the next line checks it has
        // already set RESULT_OK.
        UCropActivity crop = Member.openForResult(profile, UCropActivity.class);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(crop).getResultCode());
        // UCrop.getOutput reads the output URI from the crop's result intent. The file at that
        // path holds what the profile uploads.
        Uri output = UCrop.getOutput(org.robolectric.Shadows.shadowOf(crop).getResultIntent());
        Member.returnResult(profile, crop);
        // Reads the output through its path, which treats the URI as a file URI.
        return Files.readAllBytes(new File(output.getPath()).toPath());
    }
}
