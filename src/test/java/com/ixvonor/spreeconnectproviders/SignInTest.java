/*
 * Covers the path from app launch to a signed-in provider and back out: requesting an OTP,
 * verifying it, registering an unknown phone, changing the phone number and logging out. Tests
 * mostly follow screens by reading the next started intent and launching it. They check the
 * requests the test backend received and the id and user info stored on the device. The phone
 * numbers map to seeded cases: 9876543210 is provider 1 with a service, 9123456780 is provider 2
 * without one, and 9000011111 is unknown.
 */
package com.ixvonor.spreeconnectproviders;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.ixvonor.spreeconnectproviders.helper.AppConst;
import com.ixvonor.spreeconnectproviders.model.Country;
import com.ixvonor.spreeconnectproviders.model.M;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 5: launch, ask for an OTP, verify it, register, change phone, log out. */
public class SignInTest extends TestSupport {

    @Test
    public void launcherWithoutStoredIdShowsLogin() {
        // The launcher intent is resolved from the package, as the system would do; with no stored
        // id, main finishes at once and starts the login screen.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = launch(launcher);

        assertTrue(main.isFinishing());
        LoginActivity login = launch(nextStarted());
        assertEquals(View.VISIBLE, login.findViewById(R.id.etphone).getVisibility());
    }

    @Test
    public void launcherWithStoredIdShowsTabsAndMenuOpensEveryScreen() {
        MainActivity main = startSignedIn("1");
        assertTrue(shown(main) instanceof HomeFragment);

        // Menu items and their expected fragments are paired by index.
        int[] items = {R.id.menu_upcoming, R.id.menu_history, R.id.menu_notifications, R.id.menu_credit, R.id.menu_addresses};
        Class<?>[] screens = {UpcomingRequestFragment.class, HistoryRequestFragment.class, NotificationFragment.class,
                CreditFragment.class, AddressesFragment.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            idle();
            assertEquals(screens[i], shown(main).getClass());
        }
        // Profile and change phone open activities instead of swapping the fragment, so they are
        // checked through the next started intent.
        shadowOf(main).clickMenuItem(R.id.menu_profile);
        assertEquals(EditProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.menu_change_phone);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Logging out empties the stored id, opens login and finishes main.
        shadowOf(main).clickMenuItem(R.id.menu_logout);
        assertEquals("", M.getID(main));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void otpRequestSendsPhoneAndOpensVerification() {
        VarifyOTP verify = requestOtp("9876543210");

        // The OTP request carries the bare number, without a country code.
        assertEquals("9876543210", backend.received("otp_tester.php").get("mobile"));
        assertEquals("9876543210", verify.getIntent().getStringExtra("mobile_number"));
        String otp = verify.getIntent().getStringExtra("otp");
        assertTrue(otp.matches("\\d{4}"));
        assertEquals(otp, ((EditText) verify.findViewById(R.id.etotp)).getText().toString());
    }

    @Test
    public void emptyPhoneShowsErrorAndSendsNothing() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnlogin).performClick();
        // Idling makes sure no request is still pending when the null check runs.
        idle();

        assertEquals("Mobile number required", ((EditText) login.findViewById(R.id.etphone)).getError().toString());
        assertNull(backend.received("otp_tester.php"));
    }

    @Test
    public void verifiedProviderIsStoredAndLandsOnMain() {
        // Verifying adds +91 to the phone, stores provider 1's id and info, and opens main because
        // this provider has a service.
        requestOtp("9876543210").findViewById(R.id.btnvarify).performClick();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("+919876543210", backend.received("check_phone.php").get("phone_no"));
        assertEquals("1", M.getID(app));
        assertEquals("Asha", M.getUserInfo(app).getFirst_name());
        assertEquals("2", M.getUserInfo(app).getService_id());
    }

    @Test
    public void verifiedProviderWithoutServiceLandsOnProfile() {
        // Provider 2 has no service yet, so verifying leads to the profile screen; the in-memory
        // AppConst.user is set as well as the stored id.
        requestOtp("9123456780").findViewById(R.id.btnvarify).performClick();

        assertEquals(EditProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("2", M.getID(app));
        assertEquals("2", AppConst.user.getId());
    }

    @Test
    public void wrongOtpIsRefused() {
        VarifyOTP verify = requestOtp("9876543210");
        // Appending a digit makes the code differ from the one sent; the refusal comes before
        // check_phone.php is called, and no id is stored.
        type(verify, R.id.etotp, verify.getIntent().getStringExtra("otp") + "0");
        verify.findViewById(R.id.btnvarify).performClick();

        waitFor(() -> "Phone or otp not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", M.getID(app));
        assertNull(backend.received("check_phone.php"));
    }

    @Test
    public void unknownPhoneRegistersAsNewProvider() {
        requestOtp("9000011111").findViewById(R.id.btnvarify).performClick();
        Intent next = nextStarted();
        // An unknown phone opens registration with the phone and country passed as extras, and the
        // country spinner starts on India.
        assertEquals("9000011111", next.getStringExtra("phone"));
        assertEquals("India", next.getStringExtra("country"));
        RegisterActivity register = launch(next);
        Spinner country = register.findViewById(R.id.spncountry);
        assertEquals("India", ((Country) country.getSelectedItem()).getName());

        type(register, R.id.etfnm, "Kiran");
        type(register, R.id.etlnm, "Patil");
        type(register, R.id.etemail, "kiran@example.com");
        type(register, R.id.etaddress, "3 Lake View");
        type(register, R.id.etcity, "Nagpur");
        type(register, R.id.etstate, "Maharashtra");
        register.findViewById(R.id.btnregister).performClick();

        // The new provider gets id 4 and service 0, and is sent to the profile screen to choose a
        // service.
        assertEquals(EditProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
        Map<String, String> sent = backend.received("register.php");
        assertEquals("+919000011111", sent.get("phone_no"));
        assertEquals("service_provider", sent.get("user_type"));
        assertEquals("0", sent.get("service_id"));
        assertEquals("India", sent.get("country"));
        assertEquals("Kiran", sent.get("first_name"));
        assertEquals("Nagpur", sent.get("city"));
        assertEquals("4", M.getID(app));
        assertEquals("Kiran", M.getUserInfo(app).getFirst_name());
    }

    @Test
    public void registrationWithMissingOrBadFieldsShowsErrorsAndSendsNothing() {
        // The screen is started directly with the extras that the verify screen would pass.
        Intent intent = new Intent(app, RegisterActivity.class).putExtra("phone", "9000011111").putExtra("country", "India");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        register.findViewById(R.id.btnregister).performClick();
        // An empty form fails first on the first name.
        assertEquals("First Name required", ((EditText) register.findViewById(R.id.etfnm)).getError().toString());

        type(register, R.id.etfnm, "Kiran");
        type(register, R.id.etlnm, "Patil");
        type(register, R.id.etcity, "Nagpur");
        type(register, R.id.etemail, "kiran-at-example");
        register.findViewById(R.id.btnregister).performClick();
        idle();
        // With the names and city filled, the malformed email is the remaining error, and nothing
        // is sent.
        assertEquals("Invalid Email", ((EditText) register.findViewById(R.id.etemail)).getError().toString());
        assertNull(backend.received("register.php"));
    }

    @Test
    public void changePhoneShowsEachOutcome() {
        // With a stored id, verifying a phone changes that provider's number instead of signing
        // in; the first user row then holds the new number with +91.
        M.setID("1", app);
        requestOtp("9811122233").findViewById(R.id.btnvarify).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("Mobile Number changed", ShadowToast.getTextOfLatestToast());
        assertEquals("+919811122233", backend.rows("user").get(0).get("phone_no"));

        // 9123456780 already belongs to provider 2, so the change is refused.
        requestOtp("9123456780").findViewById(R.id.btnvarify).performClick();
        waitFor(() -> "Mobile Number already exist".equals(ShadowToast.getTextOfLatestToast()));

        // An id the backend does not know ends in a server error, though the request still carried
        // that id.
        M.setID("99", app);
        requestOtp("9811100000").findViewById(R.id.btnvarify).performClick();
        waitFor(() -> "Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("99", backend.received("change_phone_no.php").get("user_id"));
    }
}
