package com.mivonia.community.activity.edit_profile;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.flexbox.FlexboxLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mivonia.community.R;
import com.mivonia.community.activity.auto_login.AutoLoginActivity;
import com.mivonia.community.compound.SpinnerDropdown;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.ApiService;
import app.base.viewmodel.BaseActivity2;
import app.core.AppServices;
import app.core.ConfirmDeleteClickListener;
import app.core.PictureCheckStatus;
import app.core.UserSession;
import app.profile.edit.AddQuestionClickListener2;
import app.profile.edit.AlbumImageLoadLambda;
import app.profile.edit.AppSettingsClickListener;
import app.profile.edit.AvatarLoadCallback;
import app.profile.edit.AvatarLoadingObserver;
import app.profile.edit.BackClickListener;
import app.profile.edit.CloseDialogListener;
import app.profile.edit.DeleteAlbumImageAction;
import app.profile.edit.DisableButtonAction;
import app.profile.edit.DisableButtonIfFadedAction;
import app.profile.edit.DismissDialogListener;
import app.profile.edit.EmptyCallback;
import app.profile.edit.GeocodeCallback;
import app.profile.edit.LoadAlbumImageCoroutine;
import app.profile.edit.LoadingStateObserver;
import app.profile.edit.MultipleSelectionClickListener;
import app.profile.edit.NoOpAction;
import app.profile.edit.OpenBigImageClickListener;
import app.profile.edit.OpenPictureClickListener;
import app.profile.edit.OwnProfileHandler;
import app.profile.edit.ProfileViewModel;
import app.profile.edit.ProfileViewModelFactory;
import app.profile.edit.ProgressObserver;
import app.profile.edit.ProgressObserver2;
import app.profile.edit.SingleSelectionListener;
import app.profile.edit.TextViewObserver;
import app.profile.edit.UploadAlbumImageAction;
import app.profile.edit.ViewModelFlagCallback;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The user's own profile: profile picture, album and VIP album, flirt text, city, the personal data
 * (single- and multi-select) and the profile answers. ProfileViewModel loads the profile and
 * OwnProfileHandler lays it out; this screen adds the rows it asks for, takes the pictures (camera
 * or picker, then uCrop) and uploads them, and takes back the answer editor's and the city
 * search's results. Without a session in the launch intent it hands over to the auto login
 * activity.
 */
public final class ProfileActivity extends BaseActivity2 {
    // Request codes. 1 is the profile picture picker (OpenImagePickerClickListener), 8 the answer
    // editor (AddQuestionClickListener and the edit listeners), 9 the city search
    // (CitySearchClickListener). The camera permission requests use the camera codes.
    public final int profileCameraRequestCode = 2;
    /**
     * The request codes must all differ from each other and from UCrop.REQUEST_CROP, because
     * onActivityResult tells the results apart by code alone.
     */
    public final int albumCameraRequestCode = 3;
    public final int vipAlbumCameraRequestCode = 4;
    public final int albumPickerRequestCode = 5;
    public final int vipAlbumPickerRequestCode = 6;
    private static final int PROFILE_PICKER_REQUEST_CODE = 1;
    private static final int QUESTION_REQUEST_CODE = 8;
    private static final int CITY_REQUEST_CODE = 9;
    private static final int PROFILE_CROP_REQUEST_CODE = UCrop.REQUEST_CROP;
    private static final int ALBUM_CROP_REQUEST_CODE = 70;
    private static final int VIP_ALBUM_CROP_REQUEST_CODE = 71;

    public UserSession user;
    public ProfileViewModel viewModel;
    /** Whether a profile picture is set; the avatar dialog offers deleting only then. */
    public boolean uploading;
    /** The profile question catalogue ([{id, lang}]) and the user's answers ([{id, content, profile_content}]). */
    public JSONArray questionData;
    public JSONArray answerData;
    /** The answer rows shown, by question id. */
    public final HashMap<String, View> answerViewsById = new HashMap<>();
    /** The picture tiles of the album and of the VIP album, in the order they are shown. */
    public final ArrayList<View> albumViews = new ArrayList<>();
    public final ArrayList<View> vipAlbumViews = new ArrayList<>();
    /** Where the camera writes its photo ("file://" path); read when the camera returns. */
    public String cameraImageUri = "";

    /**
     * The picture check status as PictureStateObserver switches on it: 1 Yes, 2 Pending, 3 No.
     */
    public static final class WhenMappings {
        /**
         * The array is indexed by ordinal. A status that is not listed keeps 0, which matches no
         * case.
         */
        public static final int[] $EnumSwitchMapping$0;

        static {
            int[] mapping = new int[PictureCheckStatus.values().length];
            mapping[PictureCheckStatus.Yes.ordinal()] = 1;
            mapping[PictureCheckStatus.Pending.ordinal()] = 2;
            mapping[PictureCheckStatus.No.ordinal()] = 3;
            $EnumSwitchMapping$0 = mapping;
        }
    }

    /**
     * Shows the check state of the flirt text: nothing once it is accepted ("Yes"), a notice while
     * it is checked ("Pending") or after it was declined ("No").
     */
    public static final void applyFlirtStatus(ConstraintLayout pendingLayout, TextView statusText,
                                              ProfileActivity activity, String status) {
        // A null or unknown status hides the notice, just as "Yes" does.
        if ("Pending".equals(status)) {
            statusText.setText(activity.getString(R.string.profile_flirt_pending));
            ViewUtils.show(pendingLayout);
        } else if ("No".equals(status)) {
            statusText.setText(activity.getString(R.string.profile_flirt_declined));
            ViewUtils.show(pendingLayout);
        } else {
            ViewUtils.hide(pendingLayout);
        }
    }

    /**
     * The saving indicator shows while the profile picture, an album picture or the location is
     * being saved.
     */
    public static final void updateLoadingVisibility(ProfileActivity activity, ProgressBar progressBar) {
        ProfileViewModel viewModel = activity.viewModel;
        // One indicator serves three flags and stays visible while any of them is true.
        if (Boolean.TRUE.equals(viewModel.isSaving.getValue()) || Boolean.TRUE.equals(viewModel.hasSaved.getValue())
                || Boolean.TRUE.equals(viewModel.hasFailed.getValue())) {
            ViewUtils.show(progressBar);
        } else {
            ViewUtils.hide(progressBar);
        }
    }

    /** The name ProgressObserver2 calls updateLoadingVisibility by. */
    public static final void access$updateLoadingVisibility(ProfileActivity activity, ProgressBar progressBar) {
        updateLoadingVisibility(activity, progressBar);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The path is kept across a restart: the process may be killed while the camera app runs,
        // and the result is then read from the restored field.
        outState.putString("cameraImageUri", cameraImageUri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The path is restored before the result of a camera started earlier can arrive.
            cameraImageUri = savedInstanceState.getString("cameraImageUri", "");
        }
        UserSession session = ViewUtils.getSessionExtra(getIntent(), "session");
        if (session == null) {
            Intent autoLogin = new Intent(this, AutoLoginActivity.class);
            // Without a session no layout or view model is made, and the new task clears this
            // screen.
            autoLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(autoLogin);
            return;
        }
        this.user = session;
        setContentView(R.layout.activity_edit_profile);
        // The view model asks for the profile as soon as it is made.
        this.viewModel = new ViewModelProvider(this, new ProfileViewModelFactory(session)).get(ProfileViewModel.class);

        findViewById(R.id.button_back).setOnClickListener(new BackClickListener(this));
        ConstraintLayout loading = findViewById(R.id.loading);
        ScrollView profileLayout = findViewById(R.id.scroll_view_profile);
        viewModel.isLoading.observe(this, new LoadingStateObserver(loading, profileLayout));
        viewModel.profileData.observe(this, new OwnProfileHandler(this));

        ProgressBar savingProgress = findViewById(R.id.progress_saving);
        // Each of the three flags re-evaluates all three through updateLoadingVisibility, so one
        // flag going false cannot hide the bar while another is still true.
        viewModel.isSaving.observe(this, new ProgressObserver(this, savingProgress));
        viewModel.hasSaved.observe(this, new ProgressObserver(this, savingProgress));
        viewModel.hasFailed.observe(this, new ProgressObserver2(this, savingProgress));
        viewModel.isSaving.observe(this, new AvatarLoadingObserver(findViewById(R.id.layout_avatar_loading)));
        // A new location (city search) reaches the session's city, and from there this text.
        session.city.observe(this, new TextViewObserver(findViewById(R.id.text_city)));

        attachSession(session);
    }

    /**
     * Adds a spinner for one single-select field: the options are profile[key] ([{id, lang}]),
     * the current choice is the id in profile[selectedKey]. Picking an option saves it.
     */
    public final void addSingleSelectSpinner(LinearLayout layout, JSONObject profile, String key, String selectedKey, String title) {
        JSONArray options = profile.optJSONArray(key);
        // A field the profile does not carry gets no row.
        if (options == null) {
            return;
        }
        String selected = profile.optString(selectedKey, "");
        View row = getLayoutInflater().inflate(R.layout.layout_profile_single_select, layout, false);
        ((TextView) row.findViewById(R.id.text_title)).setText(title);
        SpinnerDropdown spinner = row.findViewById(R.id.spinner_profile_selection);
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        // This stays -1 when the stored id is not among the options, and the spinner then starts
        // with no choice.
        int selectedIndex = -1;
        for (int i = 0; i < options.length(); i++) {
            JSONObject option = options.optJSONObject(i);
            // Skipped entries get no position, and selectedIndex counts only the kept ones. For
            // [A, 5, B] with B stored, B sits at index 1.
            if (option == null) {
                continue;
            }
            String id = option.optString("id");
            if (id.equals(selected)) {
                selectedIndex = ids.size();
            }
            ids.add(id);
            labels.add(option.optString("lang", "?"));
        }
        spinner.setTitle(title);
        spinner.setOptions(labels);
        // Showing the stored choice does not save it again: the listener is set afterwards.
        if (selectedIndex >= 0) {
            spinner.select(selectedIndex, false);
        }
        spinner.setOnItemSelectedListener(new SingleSelectionListener(this, key, ids));
        layout.addView(row);
    }

    /**
     * Adds a row for one multi-select field: the options are profile[key] ([{id, lang}]), the
     * chosen ids are profile[arrayKey]. The chosen options show as tags; a tap opens the choice
     * dialog (MultipleSelectionClickListener), which saves.
     */
    public final void addMultiSelection(LinearLayout layout, JSONObject profile, String key, String arrayKey, String title) {
        JSONArray data = profile.optJSONArray(key);
        if (data == null) {
            return;
        }
        // A later duplicate of an id overwrites the earlier label.
        HashMap<Object, Object> idToLang = new HashMap<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject option = data.optJSONObject(i);
            if (option != null) {
                idToLang.put(option.optString("id"), option.optString("lang", "?"));
            }
        }
        ArrayList<String> selected = new ArrayList<>();
        JSONArray selectedIds = profile.optJSONArray(arrayKey);
        if (selectedIds != null) {
            for (int i = 0; i < selectedIds.length(); i++) {
                selected.add(selectedIds.optString(i));
            }
        }
        // The list is passed in a holder rather than directly, so the listener can put a new list
        // in its place.
        Ref.ObjectRef<List<String>> selectedChecks = new Ref.ObjectRef<>();
        selectedChecks.element = selected;

        View row = getLayoutInflater().inflate(R.layout.layout_profile_multi_select, layout, false);
        ((TextView) row.findViewById(R.id.text_title)).setText(title);
        ConstraintLayout buttonView = row.findViewById(R.id.button_open_group);
        FlexboxLayout flexBox = row.findViewById(R.id.layout_category_content);
        TextView placeholderText = row.findViewById(R.id.text_selectionSummary);
        fillCategoryBlobs(flexBox, selected, idToLang, placeholderText);
        buttonView.setOnClickListener(new MultipleSelectionClickListener(buttonView, this, title, data, selectedChecks,
                key, flexBox, idToLang, placeholderText));
        layout.addView(row);
    }

    /**
     * Shows the chosen options of a multi-select field as tags; the placeholder shows instead when
     * none is chosen. Ids without a label are left out.
     */
    public final void fillCategoryBlobs(FlexboxLayout flexBox, List<String> selected, HashMap<Object, Object> idToLang,
                                        TextView placeholderText) {
        // Old tags are removed first, so the method can run again for a changed choice.
        flexBox.removeAllViews();
        for (String id : selected) {
            Object label = idToLang.get(id);
            if (label == null) {
                continue;
            }
            View blob = getLayoutInflater().inflate(R.layout.user_profile_category_blob, flexBox, false);
            ((TextView) blob.findViewById(R.id.text_category)).setText(label.toString());
            flexBox.addView(blob);
        }
        // Only tags actually shown are counted, so chosen ids without a label still leave the
        // placeholder visible.
        if (flexBox.getChildCount() == 0) {
            ViewUtils.show(placeholderText);
        } else {
            ViewUtils.hide(placeholderText);
        }
    }

    /** Lays out the album's picture tiles again, after one was added or removed. */
    public final void refreshAlbumLayout() {
        showTiles(findViewById(R.id.layout_album), albumViews);
    }

    /** Lays out the VIP album's picture tiles again, after one was added or removed. */
    public final void refreshVipAlbumLayout() {
        showTiles(findViewById(R.id.layout_vip_album), vipAlbumViews);
    }

    private static void showTiles(ViewGroup album, List<View> tiles) {
        album.removeAllViews();
        for (View tile : tiles) {
            // addView throws if the tile still has a parent, so each tile is detached first.
            ViewUtils.removeFromParent(tile);
            album.addView(tile);
        }
    }

    /**
     * Adds an uploaded album picture, as OwnProfileHandler adds the loaded ones: its delete button
     * asks first, a tap shows it full screen.
     */
    public final void setupAlbumImage(String picture) {
        View pictureView = getLayoutInflater().inflate(R.layout.layout_profile_album_picture, null);
        Button button = pictureView.findViewById(R.id.button_delete_photo);
        button.setOnClickListener(new ConfirmDeleteClickListener(button, this, getString(R.string.profile_delete_photo),
                getString(R.string.dialog_delete_photo_message), getString(R.string.yes), getString(R.string.cancel),
                new UploadAlbumImageAction(pictureView, this, picture), EmptyCallback.INSTANCE,
                new DisableButtonAction(pictureView, button)));
        ImageView pictureImage = pictureView.findViewById(R.id.album_image);
        ProgressBar loading = pictureView.findViewById(R.id.loading);
        // The load runs in the view model's scope, so it is cancelled when the view model is
        // cleared, not when this activity is recreated.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoadAlbumImageCoroutine(this, picture, pictureImage, loading, null));
        pictureImage.setOnClickListener(new OpenPictureClickListener(this, picture));
        // The list order is the shown order, so a new tile goes last.
        albumViews.add(pictureView);
        refreshAlbumLayout();
    }

    /** Adds an uploaded VIP album picture, as setupAlbumImage does for the album. */
    public final void setupVipAlbumImage(String picture) {
        View pictureView = getLayoutInflater().inflate(R.layout.layout_profile_album_picture, null);
        Button button = pictureView.findViewById(R.id.button_delete_photo);
        button.setOnClickListener(new ConfirmDeleteClickListener(button, this, getString(R.string.profile_delete_photo),
                getString(R.string.dialog_delete_photo_message), getString(R.string.yes), getString(R.string.cancel),
                new DeleteAlbumImageAction(pictureView, this, picture), NoOpAction.instance,
                new DisableButtonIfFadedAction(pictureView, button)));
        ImageView pictureImage = pictureView.findViewById(R.id.album_image);
        ProgressBar loading = pictureView.findViewById(R.id.loading);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new AlbumImageLoadLambda(this, picture, pictureImage, loading, null));
        pictureImage.setOnClickListener(new OpenBigImageClickListener(this, picture));
        vipAlbumViews.add(pictureView);
        refreshVipAlbumLayout();
    }

    public final void launchProfileCamera() {
        launchCamera(profileCameraRequestCode);
    }

    public final void launchAlbumCamera() {
        launchCamera(albumCameraRequestCode);
    }

    public final void launchVipAlbumCamera() {
        launchCamera(vipAlbumCameraRequestCode);
    }

    /**
     * Asks a camera app for a photo, written to a new file; the result comes back under
     * requestCode and is read from cameraImageUri.
     */
    private void launchCamera(int requestCode) {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no camera app installed nothing happens and no message is shown.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = createImageFile();
                if (photoFile != null) {
                    // The path is set before the camera starts, because the result is read from
                    // here: the camera codes are handled before any check of the result intent.
                    cameraImageUri = "file://" + photoFile.getAbsolutePath();
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(this, "com.mivonia.community.provider", photoFile));
                    startActivityForResult(takePictureIntent, requestCode);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
        }
    }

    private File createImageFile() {
        try {
            // createTempFile adds a random part between prefix and suffix, so two pictures taken
            // in the same second still get distinct files.
            File imageFile = File.createTempFile("JPEG_" + System.currentTimeMillis() / 1000 + "_", ".jpg",
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES));
            imageFile.deleteOnExit();
            return imageFile;
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera codes are handled; the code also tells launchCamera which picture to
        // take.
        if (requestCode != profileCameraRequestCode && requestCode != albumCameraRequestCode
                && requestCode != vipAlbumCameraRequestCode) {
            return;
        }
        // The current permission state is checked instead of grantResults, so an empty result
        // array is handled the same way.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            launchCamera(requestCode);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.profile_permission_title))
                    .setMessage(getString(R.string.profile_permission_message))
                    .setPositiveButton(getString(R.string.ok), DismissDialogListener.INSTANCE)
                    .create().show();
        } else {
            // Asked before and refused for good: only the app settings can allow it now.
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.profile_permission_title))
                    .setMessage(getString(R.string.profile_permission_message))
                    .setNegativeButton(getString(R.string.ok), CloseDialogListener.INSTANCE)
                    .setPositiveButton(getString(R.string.auto_update_permission_open), new AppSettingsClickListener(this))
                    .create().show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, photo or crop ends silently; only a uCrop error is reported.
        if (resultCode != RESULT_OK) {
            if (resultCode == UCrop.RESULT_ERROR && data != null) {
                FirebaseCrashlytics.getInstance().recordException(UCrop.getError(data));
                Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Camera results come before the null check on data, because a camera writing to
        // EXTRA_OUTPUT may return no intent.
        if (requestCode == profileCameraRequestCode) {
            cropPicture(Uri.parse(cameraImageUri), PROFILE_CROP_REQUEST_CODE);
        } else if (requestCode == albumCameraRequestCode) {
            cropPicture(Uri.parse(cameraImageUri), ALBUM_CROP_REQUEST_CODE);
        } else if (requestCode == vipAlbumCameraRequestCode) {
            cropPicture(Uri.parse(cameraImageUri), VIP_ALBUM_CROP_REQUEST_CODE);
        } else if (data == null) {
            return;
        } else if (requestCode == PROFILE_PICKER_REQUEST_CODE) {
            cropPicture(data.getData(), PROFILE_CROP_REQUEST_CODE);
        } else if (requestCode == albumPickerRequestCode) {
            cropPicture(data.getData(), ALBUM_CROP_REQUEST_CODE);
        } else if (requestCode == vipAlbumPickerRequestCode) {
            cropPicture(data.getData(), VIP_ALBUM_CROP_REQUEST_CODE);
        } else if (requestCode == PROFILE_CROP_REQUEST_CODE || requestCode == ALBUM_CROP_REQUEST_CODE
                || requestCode == VIP_ALBUM_CROP_REQUEST_CODE) {
            // getOutput can be null, and uploadPicture then shows the generic error.
            uploadPicture(UCrop.getOutput(data), requestCode);
        } else if (requestCode == QUESTION_REQUEST_CODE) {
            showAnswerResult(data);
        } else if (requestCode == CITY_REQUEST_CODE) {
            saveCity(data);
        }
    }

    /** Scales the picture to at most 1000 x 1000 (JPEG, quality 80) into a new file. */
    private void cropPicture(Uri source, int cropRequestCode) {
        // The picker may return no URI.
        if (source == null) {
            return;
        }
        try {
            // The crop writes to a fresh file, so the camera's file is left as it was.
            File outputFile = createImageFile();
            if (outputFile != null) {
                UCrop.Options options = new UCrop.Options();
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                // withMaxResultSize scales down while keeping the aspect ratio, so a 4000 x 3000
                // photo comes out at most 1000 x 750.
                options.setCompressionQuality(80);
                UCrop.of(source, Uri.fromFile(outputFile))
                        .withMaxResultSize(1000, 1000)
                        .withOptions(options)
                        .start(this, cropRequestCode);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uploads the cropped picture, Base64-encoded, as the profile picture (AvatarLoadCallback shows
     * it as pending) or into the album or the VIP album (the new tile is added).
     */
    private void uploadPicture(Uri picture, int cropRequestCode) {
        // The string stays empty when the URI is null or unreadable, which ends in the error
        // toast.
        String image = "";
        if (picture != null) {
            try (InputStream imageStream = getContentResolver().openInputStream(picture)) {
                if (imageStream != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = imageStream.read(buffer)) != -1) {
                        bytes.write(buffer, 0, read);
                    }
                    // Base64.DEFAULT breaks lines with a newline every 76 characters, and the
                    // string sent contains them.
                    image = Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        if (image.isEmpty()) {
            Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
            return;
        }
        ApiService service = AppServices.service;
        if (cropRequestCode == PROFILE_CROP_REQUEST_CODE) {
            // The profile picture sets isSaving and the albums set hasSaved; both drive the saving
            // bar. postValue makes the change arrive later, even on the main thread.
            viewModel.isSaving.postValue(Boolean.TRUE);
            ViewUtils.executeRequest(this, service.addPicture(user.authKey, image), new AvatarLoadCallback(this),
                    new ViewModelFlagCallback(this));
            return;
        }
        // This is fixed here, so both callbacks act on the album the picture was cropped for.
        final boolean vip = cropRequestCode == VIP_ALBUM_CROP_REQUEST_CODE;
        viewModel.hasSaved.postValue(Boolean.TRUE);
        ViewUtils.executeRequest(this,
                vip ? service.addVipAlbumPicture(user.authKey, image) : service.addAlbumPicture(user.authKey, image),
                json -> {
                    // The flag is cleared on both paths, so the bar does not stay up after an
                    // answer.
                    viewModel.hasSaved.postValue(Boolean.FALSE);
                    // data is the stored picture's file name.
                    String name = json.optString("data");
                    if (vip) {
                        setupVipAlbumImage(name);
                    } else {
                        setupAlbumImage(name);
                    }
                    return Unit.INSTANCE;
                },
                (reason, response) -> {
                    viewModel.hasSaved.postValue(Boolean.FALSE);
                    Toast.makeText(this, getString(R.string.generic_error), Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                });
    }

    /**
     * The answer editor's result: an answer saved ("id", "text") updates its row or adds one; a
     * deleted one ("delete", "id") removes its row.
     */
    private void showAnswerResult(Intent data) {
        String id = data.getStringExtra("id");
        if (id == null) {
            return;
        }
        if (data.hasExtra("delete")) {
            // remove returns null for an unknown id, and removeFromParent accepts null.
            ViewUtils.removeFromParent(answerViewsById.remove(id));
            storeAnswer(id, null);
            return;
        }
        String text = data.getStringExtra("text");
        View row = answerViewsById.get(id);
        // An answer to a question not yet shown gets a new row at the end of the list.
        if (row == null) {
            row = getLayoutInflater().inflate(R.layout.layout_profile_question, null);
            ((LinearLayout) findViewById(R.id.layout_questions)).addView(row);
            ((TextView) row.findViewById(R.id.text_question)).setText(questionTitle(id));
            row.findViewById(R.id.layout_edit_question).setOnClickListener(new AddQuestionClickListener2(this, id));
            answerViewsById.put(id, row);
        }
        ((TextView) row.findViewById(R.id.text_answer)).setText(text);
        storeAnswer(id, text);
    }

    /**
     * "?" is returned when the catalogue is not loaded or has no such id.
     */
    private String questionTitle(String id) {
        if (questionData != null) {
            for (int i = 0; i < questionData.length(); i++) {
                JSONObject question = questionData.optJSONObject(i);
                if (question != null && id.equals(question.optString("id"))) {
                    return question.optString("lang", "?");
                }
            }
        }
        return "?";
    }

    /**
     * Keeps answerData, which the answer editor is opened with, in step with the rows: a null text
     * removes the answer.
     */
    private void storeAnswer(String id, String text) {
        // Before the profile is loaded there is nothing to keep in step.
        if (answerData == null) {
            return;
        }
        try {
            for (int i = 0; i < answerData.length(); i++) {
                JSONObject answer = answerData.optJSONObject(i);
                if (answer != null && id.equals(answer.optString("id"))) {
                    if (text == null) {
                        // The loop returns right after removing, so the shifted indices are never
                        // read.
                        answerData.remove(i);
                    } else {
                        answer.put("profile_content", text);
                    }
                    return;
                }
            }
            if (text != null) {
                // A new answer is stored with the question's title as its content.
                answerData.put(new JSONObject().put("id", id).put("content", questionTitle(id)).put("profile_content", text));
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /** The city search's result is saved as the user's location (GeocodeCallback). */
    private void saveCity(Intent data) {
        String city = data.getStringExtra("city");
        float[] point = data.getFloatArrayExtra("point");
        // point holds latitude, then longitude. A shorter array is ignored, as is a missing city.
        if (city == null || point == null || point.length < 2) {
            return;
        }
        Address address = new Address(Locale.getDefault());
        address.setLocality(city);
        address.setLatitude(point[0]);
        address.setLongitude(point[1]);
        String countryCode = data.getStringExtra("countryCode");
        // A result without a country code falls back to the user's country.
        address.setCountryCode(countryCode != null ? countryCode : user.country);
        String postalCode = data.getStringExtra("postalCode");
        address.setPostalCode(postalCode != null ? postalCode : "");
        // The callback is called directly with the built address, as if a geocoder had returned
        // it.
        new GeocodeCallback(this, user).invoke(address);
    }
}
