package com.mivonia.community.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.gms.auth.api.credentials.Credential;
import com.mivonia.community.R;
import com.mivonia.community.StartFlow;
import com.mivonia.community.activity.edit_profile.ProfileActivity;
import com.mivonia.community.activity.sms_check.SmsCheckActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.profile.edit.SmsCheckClickListener;

/** The phone check by SMS, from the own profile: a number picked, the code sent, a wrong code refused, the right one taken. */
@RunWith(RobolectricTestRunner.class)
public class SmsCheckTest {
    @Before
    public void startStub() throws Exception {
        Member.startStub();
    }

    @After
    public void stopStub() throws Exception {
        Member.stopStub();
    }

    /** Ben (not checked yet) picks his number and gets the code; a wrong code is refused and cleared, 1234 checks his number, and Anna sees it checked. */
    @Test
    public void benChecksHisNumberAfterAWrongCode() throws Exception {
        StartFlow flow = new StartFlow();
        ProfileActivity profile = ProfileAnswersTest.openOwnProfile(flow, "token-ben");
        // Its button shows only while UserSession.visible is false, a constant true here: the listener's own click.
        new SmsCheckClickListener(profile).onClick(profile.findViewById(R.id.button_startCheck2));
        SmsCheckActivity sms = (SmsCheckActivity) Member.follow(flow, SmsCheckActivity.class);
        // Step 1 is choosing the number.
        assertTrue(sms.findViewById(R.id.layout_step_1).isShown());

        // Google's number picker opens (stubs/playauth); Ben picks his number in it.
        Member.tap(sms.findViewById(R.id.button_choose_number));
        // The picker is started as an intent sender; only its action is checked, because nothing
        // in Robolectric runs the real picker.
        assertEquals("com.google.android.gms.auth.api.credentials.PICKER", shadowOf(sms.getApplication()).getNextStartedActivity().getAction());
        Intent picked = new Intent().putExtra(Credential.EXTRA_KEY, new Credential.Builder("+49 151 2345678").build());
        // The result must carry the request code of the last intent sender request, or the
        // screen's registered launcher would not get it.
        sms.getActivityResultRegistry().dispatchResult(shadowOf(sms).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, picked);
        // This toast shows once the stub has sent the code.
        Member.waitUntil(() -> "We have sent you a sms".equals(ShadowToast.getTextOfLatestToast()));
        EditText code = sms.findViewById(R.id.input_code);
        assertTrue(code.isShown());
        assertFalse(sms.findViewById(R.id.layout_step_1).isShown());

        // There is no confirm tap: the screen checks the code by itself once the digits are typed.
        type(code, "1111");
        Member.waitUntil(() -> "Wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code clears the field and keeps step 2 open for another try.
        assertEquals("", code.getText().toString());
        assertTrue(code.isShown());
        assertFalse(smsCheckedAsAnnaSees());

        // The stub accepts 1234 as the code.
        type(code, "1234");
        Member.waitUntil(() -> sms.findViewById(R.id.layout_step_3).isShown());
        assertFalse(sms.findViewById(R.id.layout_step_2).isShown());
        assertTrue(smsCheckedAsAnnaSees());
        Member.tap(sms.findViewById(R.id.button_close));
        assertTrue(sms.isFinishing());
    }

    /** Types the digits one by one, as on the keyboard. */
    private static void type(EditText field, String digits) {
        for (char digit : digits.toCharArray()) field.append(String.valueOf(digit));
    }

    /** Whether Ben's profile, as Anna gets it from the server, shows his number as checked. */
    private static boolean smsCheckedAsAnnaSees() throws Exception {
        // The profile carries an "sms" key only once the number has been checked.
        return Member.stub("profileGet", "token-anna", "userRdid", "1002").getJSONObject("data").has("sms");
    }
}
