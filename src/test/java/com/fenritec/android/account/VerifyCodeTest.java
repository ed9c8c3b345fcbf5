/*
 * Covers registration and password reset on VerifyCodeActivity, with the verification code
 * reaching the screen the way the platform delivers an incoming SMS. Each test starts logged out
 * with the SMS permissions granted. receiveCode asks for a code, reads the code the backend issued
 * and passes it to deliverSms. deliverSms builds a single SMS-DELIVER PDU and sends it as an
 * ordered SMS_RECEIVED broadcast. The tests then check the code field, the stored access ticket
 * and password hash, the profile fields, and which screen, if any, comes next.
 */
package com.fenritec.android.account;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Telephony;

import com.fenritec.android.AppTestSupport;
import com.fenritec.android.R;
import com.fenritec.android.model.account.UserPrefs;
import com.fenritec.android.ui.activity.user.LoginActivity;
import com.fenritec.android.ui.activity.user.PerfectInfoActivity;
import com.fenritec.android.ui.activity.user.VerifyCodeActivity;
import com.fenritec.android.util.EncryptUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22 register with phone + SMS code and complete the profile; J23 reset a forgotten password.
 * The code reaches the app as the platform delivers an incoming SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeTest {

    @Before
    public void setUp() throws Exception {
        Ui.loggedOut();
        // The permissions are granted on the application shadow before every test, so the SMS path
        // has the receive and read permissions it requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS);
    }

    /** Asks for a code for the typed phone and lets the SMS the backend sent arrive. */
    private static void receiveCode(VerifyCodeActivity verify, String phone) throws Exception {
        // Requests a code for the phone already typed into the screen, so callers must set
        // editPhone before calling.
        Ui.click(verify.btnGetVerificationCode);
        final String[] code = new String[1];
        // The lookup result is stored in the array slot while being tested, so code[0] holds the
        // code once the wait succeeds.
        assertTrue(Ui.until(() -> (code[0] = Ui.smsCode(phone)) != null));
        deliverSms("【智慧盐田】您的验证码是" + code[0] + "，10分钟内有效。");
        // The field matching the delivered code shows that the screen pulled the code out of the
        // SMS text itself, not from the backend.
        assertEquals(code[0], verify.editVerificationCode.getText().toString());
    }

    /** SMS_RECEIVED as the platform sends it: one GSM SMS-DELIVER pdu, UCS-2 text. */
    private static void deliverSms(String text) throws Exception {
        // Field order follows the GSM SMS-DELIVER layout: SMSC, first octet, originating address,
        // protocol id, coding scheme, timestamp, user-data length, user data.
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String from = "1069000000";
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        // The address length is written as a count of digits, here 10, not of octets.
        pdu.write(from.length());
        // 0x81 is the type-of-address octet for an unknown-type number.
        pdu.write(0x81);
        // Digits are packed two per octet with the pair swapped, so "10" becomes 0x01; the loop
        // reads charAt(i + 1), so the sender needs an even number of digits.
        for (int i = 0; i < from.length(); i += 2) {
            pdu.write((from.charAt(i + 1) - '0') << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(0x00); // protocol id
        pdu.write(0x08); // UCS-2
        pdu.write(new byte[]{0x71, 0x50, 0x21, 0x01, 0x00, 0x00, 0x23}); // 2017-05-12 10:00 +8h
        // UTF-16BE gives the two-byte big-endian units that the UCS-2 scheme (0x08) expects for
        // text within the basic plane.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // For UCS-2 the length counts octets, twice the character count, and is written as one
        // byte, so the body must stay within 255 octets.
        pdu.write(body.length);
        pdu.write(body);
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // The extras mirror what the platform puts on SMS_RECEIVED: a "pdus" array of byte arrays
        // and a "format" of "3gpp".
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        sms.putExtra("format", "3gpp");
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(sms, null);
        Ui.until(() -> true);
    }

    @Test
    public void registerWithSmsCodeThenCompleteProfile() throws Exception {
        // A fresh phone per run keeps registration from hitting a number the backend already
        // knows.
        String phone = Ui.newPhone();
        Ui.click(Ui.openLogin().btnRegister);
        // The registration screen is launched from the intent the register button started, so it
        // receives the same extras the real flow sends.
        VerifyCodeActivity verify = AppTestSupport.launch(VerifyCodeActivity.class, Ui.started(VerifyCodeActivity.class));
        verify.editPhone.setText(phone);
        receiveCode(verify, phone);
        verify.editPassword.setText("abc123");
        verify.editPasswordAgain.setText("abc123");
        Ui.click(verify.btnFinish);

        // registered and logged in, on to the profile
        PerfectInfoActivity info = AppTestSupport.launch(PerfectInfoActivity.class, Ui.started(PerfectInfoActivity.class));
        assertTrue(UserPrefs.getInstance().hasAccessTicket());
        // The stored password is compared with EncryptUtils.encrypt of the typed text, so the
        // screen saves the hashed form, not the plain password.
        assertEquals(EncryptUtils.encrypt("abc123"), UserPrefs.getInstance().getSha1Password());
        info.editName.setText("新来的");
        Ui.click(info.textSex);
        Ui.clickDialog("男");
        // Name and sex alone leave the finish button disabled; the birthday must also be set.
        assertFalse(info.btnFinish.isEnabled()); // birthday still missing
        Ui.click(info.textBirthday);
        // Accepts the date dialog with its preset date, which is enough to set a birthday.
        Ui.clickDialog("确定");
        Ui.click(info.btnFinish);

        assertTrue(Ui.until(info::isFinishing));
        assertEquals("新来的", UserPrefs.getInstance().getNickname());
        // Choosing the first sex option, "男", is stored as 1.
        assertEquals(1, UserPrefs.getInstance().getSex());
        assertNotNull(UserPrefs.getInstance().getBirthday());
    }

    @Test
    public void formRefusesInvalidPhoneAndUnequalPasswords() throws Exception {
        Ui.click(Ui.openLogin().btnRegister);
        VerifyCodeActivity verify = AppTestSupport.launch(VerifyCodeActivity.class, Ui.started(VerifyCodeActivity.class));
        // A new phone with its first two digits replaced by "12" is meant to fail the screen's
        // phone check.
        String phone = "12" + Ui.newPhone().substring(2);
        verify.editPhone.setText(phone);
        Ui.click(verify.btnGetVerificationCode);
        assertEquals(verify.getString(R.string.toast_msg_phone_validated), ShadowToast.getTextOfLatestToast());
        // No code exists for the phone, so the toast came before any request left the app.
        assertNull(Ui.smsCode(phone));

        verify.editVerificationCode.setText("123456");
        verify.editPassword.setText("abc123");
        // The two passwords differ only in their last character, so the mismatch alone triggers
        // the dialog.
        verify.editPasswordAgain.setText("abc124");
        Ui.click(verify.btnFinish);
        assertEquals(verify.getString(R.string.login_password_no_same), Ui.dialogMessage());
        // The finish button is still shown, so the screen stayed on the form and did not go on to
        // register.
        assertTrue(verify.btnFinish.isShown()); // nothing sent
    }

    @Test
    public void codeButtonComesBackAfterLeavingToReadTheSms() throws Exception {
        Ui.click(Ui.openLogin().btnRegister);
        // An ActivityController is kept so the test can drive the screen through leaving and
        // returning.
        ActivityController<VerifyCodeActivity> screen = Robolectric.buildActivity(VerifyCodeActivity.class, Ui.started(VerifyCodeActivity.class)).setup();
        VerifyCodeActivity verify = screen.get();
        verify.editPhone.setText(Ui.newPhone());
        Ui.click(verify.btnGetVerificationCode);
        // Once a code is requested, the button stays disabled while its countdown runs.
        assertFalse(verify.btnGetVerificationCode.isEnabled());

        // Takes the screen through pause, stop, restart, start and resume, as when the user leaves
        // to read the SMS and comes back.
        screen.pause().stop().restart().start().resume();
        // After 61 simulated seconds the countdown must have ended and restored the button text
        // and enabled state, even though the screen was stopped meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(verify.getString(R.string.login_get_verification_code), verify.btnGetVerificationCode.getText().toString());
        assertTrue(verify.btnGetVerificationCode.isEnabled());
        // The phone field is re-enabled together with the button.
        assertTrue(verify.editPhone.isEnabled());
    }

    @Test
    public void forgottenPasswordIsResetAndUserLoggedInAgain() throws Exception {
        String phone = Ui.newUser();
        AppTestSupport.login(phone);
        // Logs out after one login so the login screen can be checked for the last phone being
        // prefilled.
        UserPrefs.getInstance().logout();
        LoginActivity login = Ui.openLogin();
        assertEquals(phone, login.editPhone.getText().toString());
        Ui.click(login.btnForgetPassword);
        VerifyCodeActivity verify = AppTestSupport.launch(VerifyCodeActivity.class, Ui.started(VerifyCodeActivity.class));
        // The reset screen inherits the phone from the login screen's prefill.
        assertEquals(phone, verify.editPhone.getText().toString());
        receiveCode(verify, phone);
        verify.editPassword.setText("new456");
        verify.editPasswordAgain.setText("new456");
        Ui.click(verify.btnFinish);

        assertTrue(Ui.until(verify::isFinishing));
        // No screen is started after a successful reset; the app logs in directly with the new
        // password.
        assertFalse(Ui.screenStarted()); // no fallback to the login screen
        assertTrue(UserPrefs.getInstance().hasAccessTicket());
        // The new password's hash replaces the stored one, showing the reset logged in with it.
        assertEquals(EncryptUtils.encrypt("new456"), UserPrefs.getInstance().getSha1Password());
    }

    @Test
    public void resetForAnotherPhoneLogsThatPhoneIn() throws Exception {
        // Two users are created: one logs in and out, the other is the account whose password is
        // reset.
        String other = Ui.newUser();
        AppTestSupport.login(Ui.newUser());
        UserPrefs.getInstance().logout();
        Ui.click(Ui.openLogin().btnForgetPassword);
        VerifyCodeActivity verify = AppTestSupport.launch(VerifyCodeActivity.class, Ui.started(VerifyCodeActivity.class));
        verify.editPhone.setText(other); // typed over the prefilled phone
        receiveCode(verify, other);
        verify.editPassword.setText("new789");
        verify.editPasswordAgain.setText("new789");
        Ui.click(verify.btnFinish);

        assertTrue(Ui.until(verify::isFinishing));
        assertFalse(Ui.screenStarted()); // no "自动登录失败" and login screen
        // The stored phone is the one typed into the reset form, not the one from the previous
        // login.
        assertEquals(other, UserPrefs.getInstance().getPhone());
    }
}
