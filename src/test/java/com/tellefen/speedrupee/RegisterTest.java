/*
 * Follows sign-up from the login screen. The typed phone carries over into RegisterNumActivity,
 * and the agreement link opens a web page. Registering with empty fields is refused, the
 * verification button has the server issue a code, and that code then creates the account. A fresh
 * LoginActivity afterwards shows the same phone.
 */
package com.tellefen.speedrupee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.skn.framework.base.BaseWebViewActivity;
import com.tellefen.speedrupee.activity.LoginActivity;
import com.tellefen.speedrupee.activity.RegisterNumActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTestBase {

    private static final String PHONE = "081298765432";

    @Test
    public void signUpSendsTheCodeMakesTheAccountAndKeepsThePhone() {
        LoginActivity login = start(LoginActivity.class,
                new Intent(app(), LoginActivity.class).putExtra("type", LoginActivity.TO_MAIN_0));
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        click(login.findViewById(R.id.tv_register));
        // Robolectric only records the intent LoginActivity started, so it is built here as a
        // running activity.
        RegisterNumActivity reg = start(RegisterNumActivity.class, waitForStarted(login, RegisterNumActivity.class));
        assertEquals(PHONE, ((EditText) reg.findViewById(R.id.et_phone)).getText().toString());

        click(reg.findViewById(R.id.tv_login_agreement));
        Intent web = waitForStarted(reg, BaseWebViewActivity.class);
        assertEquals("https://203.0.113.10:3006/static/agreement.html", web.getStringExtra("url"));
        // The link passes a URL and the title "Kebijakan pribadi" to BaseWebViewActivity.
        assertEquals("Kebijakan pribadi", web.getStringExtra("title"));

        click(reg.findViewById(R.id.btn_register));
        // With every field empty, registering stops at the code, with the opt_null_tip toast.
        assertEquals(app().getString(R.string.opt_null_tip), ShadowToast.getTextOfLatestToast());

        TextView tb = reg.findViewById(R.id.tb_verify_code);
        click(tb);
        // The button disables itself once the request goes out. The server then holds a code for
        // the phone but still no profile.
        waitFor(() -> !tb.isEnabled());
        assertNotNull(server.lastCode(PHONE));
        assertNull(server.profile(PHONE));

        ((EditText) reg.findViewById(R.id.et_code)).setText(server.lastCode(PHONE));
        ((EditText) reg.findViewById(R.id.et_password)).setText("rahasia1");
        // The agreement box must be ticked. With code and password set, registering finishes the
        // screen and creates the profile.
        click(reg.findViewById(R.id.cb_agreement));
        click(reg.findViewById(R.id.btn_register));
        waitFor(reg::isFinishing);
        assertNotNull(server.profile(PHONE));

        // No phone extra is passed, so the prefilled number comes from what the app kept after
        // registering.
        LoginActivity back = start(LoginActivity.class, new Intent(app(), LoginActivity.class));
        assertEquals(PHONE, ((EditText) back.findViewById(R.id.et_phone)).getText().toString());
    }
}
