/*
 * Shows the screen after a successful registration, with tappable links in the support e-mail text
 * and a log-in button handled by a listener that receives this activity.
 */
package com.mivonia.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.TextView;

import com.mivonia.community.R;

import app.base.viewmodel.BaseActivity;
import app.ui.handlers.RegisterSuccessLoginClickListener;

public final class RegisterSuccessActivity extends BaseActivity {

    public RegisterSuccessActivity() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_register_success);

        TextView supportEmail = (TextView)this.findViewById(R.id.support_email);
        supportEmail.setMovementMethod(LinkMovementMethod.getInstance());

        Button buttonToLogIn = (Button)this.findViewById(R.id.button_to_log_in);
        buttonToLogIn.setOnClickListener(new RegisterSuccessLoginClickListener(this));
    }

    public static final int REQUEST_CODE = 0;

    /**
     * NEW_TASK with CLEAR_TASK puts this activity alone in a fresh task, so back cannot return to
     * earlier screens; NEW_TASK also lets a non-activity context start it.
     */
    public final static void start(Context context)
    {
        Intent intent = new Intent(context, RegisterSuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        context.startActivity(intent);
    }
}
