package com.mivonia.community.activity.sms_check;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;
import com.mivonia.community.activity.auto_login.AutoLoginActivity;
import com.mivonia.community.compound.CodeEditText;

import app.base.viewmodel.BaseActivity2;
import app.core.UserSession;
import app.smscheck.verify.AvatarLoadObserver;
import app.smscheck.verify.BackClickListener;
import app.smscheck.verify.CloseClickListener;
import app.smscheck.verify.CodeFieldFocusObserver;
import app.smscheck.verify.CodeInputWatcher;
import app.smscheck.verify.ConstraintLayoutToggleObserverA;
import app.smscheck.verify.ConstraintLayoutToggleObserverB;
import app.smscheck.verify.ConstraintLayoutToggleObserverC;
import app.smscheck.verify.CredentialResultCallback;
import app.smscheck.verify.HintPickerClickListener;
import app.smscheck.verify.SmsCheckViewModel;
import app.smscheck.verify.SmsCheckViewModelFactory;
import app.smscheck.verify.SmsReceiver;
import app.smscheck.verify.SmsReceiverCallback;
import app.smscheck.verify.SmsSentObserver;
import app.smscheck.verify.StepLayoutObserver;
import app.smscheck.verify.WrongCodeObserver;
import app.util.ViewUtils;

/**
 * Verifies the user's phone number in three steps: 1 the number is picked in the phone-number hint
 * (HintPickerClickListener) and the code is sent to it, 2 the code from the SMS is typed (or read
 * from the SMS with the user's consent), 3 done. Without a session in the launch intent it hands
 * over to the auto login activity.
 */
public final class SmsCheckActivity extends BaseActivity2 {
    /** Unused by the screen; its helpers read it. */
    public static final int DEFAULT_STEP = 0;

    public SmsCheckViewModel viewModel;
    /** Opens the phone-number hint; CredentialResultCallback takes the picked number. */
    public ActivityResultLauncher<IntentSenderRequest> hintLauncher;
    /** Opens the consent to read the SMS (SmsReceiver); SmsReceiverCallback takes the code out. */
    public ActivityResultLauncher<Intent> smsConsentLauncher;
    /**
     * Kept so onDestroy can unregister the receiver registered in onCreate.
     */
    private SmsReceiver smsReceiver;

    /**
     * The waiting indicator shows while the code is sent, while the SMS is waited for and while
     * the code is checked.
     */
    public static final void updateStepVisibility(SmsCheckActivity activity, ConstraintLayout layout) {
        SmsCheckViewModel viewModel = activity.viewModel;
        // A null flag counts as false. All three observers below call this, because the indicator
        // depends on all three flags.
        if (Boolean.TRUE.equals(viewModel.sending.getValue()) || Boolean.TRUE.equals(viewModel.codeStepShown.getValue())
                || Boolean.TRUE.equals(viewModel.verifying.getValue())) {
            ViewUtils.show(layout);
        } else {
            ViewUtils.hide(layout);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UserSession session = ViewUtils.getSessionExtra(getIntent(), "session");
        // The early return leaves viewModel and smsReceiver null. onDestroy checks smsReceiver for
        // that reason.
        if (session == null) {
            Intent autoLogin = new Intent(this, AutoLoginActivity.class);
            autoLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(autoLogin);
            return;
        }
        setContentView(R.layout.activity_sms_check);
        this.viewModel = new ViewModelProvider(this, new SmsCheckViewModelFactory(session)).get(SmsCheckViewModel.class);

        CodeEditText codeEditText = findViewById(R.id.input_code);
        // Result launchers must be registered before the activity reaches STARTED, so both are
        // created here in onCreate.
        this.hintLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                new CredentialResultCallback(this));
        this.smsConsentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new SmsReceiverCallback(this, codeEditText));

        findViewById(R.id.button_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.button_choose_number).setOnClickListener(new HintPickerClickListener(this));
        findViewById(R.id.button_close).setOnClickListener(new CloseClickListener(this));
        codeEditText.addTextChangedListener(new CodeInputWatcher(this));

        viewModel.step.observe(this, new StepLayoutObserver(findViewById(R.id.layout_step_1),
                findViewById(R.id.layout_step_2), findViewById(R.id.layout_step_3)));
        ConstraintLayout loading = findViewById(R.id.loading);
        viewModel.sending.observe(this, new ConstraintLayoutToggleObserverA(this, loading));
        viewModel.codeStepShown.observe(this, new ConstraintLayoutToggleObserverB(this, loading));
        viewModel.verifying.observe(this, new ConstraintLayoutToggleObserverC(this, loading));
        // Each event has one observer: a SingleLiveEvent tells only one.
        viewModel.codeSentEvent.observe(this, new SmsSentObserver(this));
        viewModel.verifyFailedEvent.observe(this, new WrongCodeObserver(codeEditText, this));
        viewModel.errorEvent.observe(this, new CodeFieldFocusObserver(codeEditText));
        ShapeableImageView avatarView = findViewById(R.id.user_avatar);
        session.pictureUrl.observe(this, new AvatarLoadObserver(this, session, avatarView));

        // The SMS retriever's broadcast comes from Play services, which holds SEND_PERMISSION.
        this.smsReceiver = new SmsReceiver(this);
        // The broadcast comes from another app, so the receiver must be exported. The permission
        // argument limits delivery to senders holding SEND_PERMISSION.
        ContextCompat.registerReceiver(this, smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);

        attachSession(session);
    }

    @Override
    public void onDestroy() {
        if (smsReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. Clearing the field keeps a second call from trying again.
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        super.onDestroy();
    }
}
