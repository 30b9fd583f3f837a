/*
 * Exercises the edit-profile activity against the test backend: loading a provider's saved
 * profile, validating and saving edits, and attaching a photo and ID proof. The open helper sets
 * the stored provider id first, then builds the activity and waits for its three spinners to get
 * adapters, because reading or picking a selection needs them. A save is checked through the form
 * fields edit_profile.php receives, the activity finishing with RESULT_OK, and the user info
 * stored on the device.
 */
package com.ixvonor.spreeconnectproviders;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.ixvonor.spreeconnectproviders.model.M;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: the provider edits the profile, with photo and ID proof. */
public class ProfileTest extends TestSupport {
    /**
     * Provider 1's profile screen, opened before each test.
     */
    private EditProfileActivity profile;

    @Before
    public void openProfile() {
        // Picasso takes its context from this provider, so it is registered here under its
        // package-based authority before any activity loads images.
        Robolectric.setupContentProvider(PicassoProvider.class, app.getPackageName() + ".com.squareup.picasso");
        profile = open("1");
    }

    /** Opens the profile screen of a provider id, once its service, city and state lists are in. */
    private EditProfileActivity open(String id) {
        // The stored id decides which profile the activity loads, so it is set before the activity
        // is built.
        M.setID(id, app);
        EditProfileActivity opened = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        waitFor(() -> ((Spinner) opened.findViewById(R.id.spn)).getAdapter() != null
                && ((Spinner) opened.findViewById(R.id.spinner_search)).getAdapter() != null
                && ((Spinner) opened.findViewById(R.id.spinner_search1)).getAdapter() != null);
        return opened;
    }

    @Test
    public void loadedProfileIsEditedAndSaved() {
        assertEquals("Asha", text(R.id.etfnm));
        assertEquals("Pune", text(R.id.etcity));
        // The loaded values for provider 1 are first name Asha, city Pune and service Electrician.
        assertEquals("Electrician", ((Spinner) profile.findViewById(R.id.spn)).getSelectedItem());

        // City and state are chosen through the searchable spinners rather than typed.
        type(profile, R.id.etfnm, "Asha R");
        type(profile, R.id.etskill, "Solar panels");
        pick(R.id.spinner_search, "Nagpur");
        pick(R.id.spinner_search1, "Karnataka");
        profile.findViewById(R.id.btnregister).performClick();

        waitFor(profile::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        Map<String, String> sent = backend.received("edit_profile.php");
        assertEquals("1", sent.get("user_id"));
        assertEquals("Asha R", sent.get("first_name"));
        assertEquals("Solar panels", sent.get("skills"));
        assertEquals("Nagpur", sent.get("city"));
        assertEquals("Karnataka", sent.get("state"));
        // Fields left untouched are sent as loaded: service 2, rate hourly and country India.
        assertEquals("2", sent.get("service_id"));
        assertEquals("hourly", sent.get("rate"));
        assertEquals("India", sent.get("country"));
        // The saved profile is also written to the user info stored on the device.
        assertEquals("Asha R", M.getUserInfo(app).getFirst_name());
        assertEquals("Nagpur", M.getUserInfo(app).getCity());
    }

    @Test
    public void reopenedProfileSavedWithoutPickingKeepsCityAndState() {
        // A freshly opened screen that is saved without any picks must still send the loaded city
        // Pune and state Maharashtra.
        EditProfileActivity again = open("1");
        again.findViewById(R.id.btnregister).performClick();

        waitFor(again::isFinishing);
        assertEquals("Pune", backend.received("edit_profile.php").get("city"));
        assertEquals("Maharashtra", backend.received("edit_profile.php").get("state"));
    }

    @Test
    public void profileThatFailsToLoadNeitherCrashesNorSaves() {
        // Provider 99's profile fails to load, yet the screen opens and the service spinner still
        // shows Electrician.
        EditProfileActivity unknown = open("99");
        assertEquals("Electrician", ((Spinner) unknown.findViewById(R.id.spn)).getSelectedItem());

        // With the backend stopped, this activity gets no service list, so even with every text
        // field filled the save stops at the service check and the screen stays open.
        backend.stop();
        EditProfileActivity offline = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        String[][] fields = {{"etfnm", "Asha"}, {"etlnm", "Verma"}, {"etcity", "Pune"}, {"etemail", "asha@example.com"}};
        for (String[] field : fields) {
            // Field names are resolved to ids at run time, so the table can hold plain strings.
            type(offline, offline.getResources().getIdentifier(field[0], "id", app.getPackageName()), field[1]);
        }
        offline.findViewById(R.id.btnregister).performClick();
        assertEquals("Service required", ShadowToast.getTextOfLatestToast());
        assertFalse(offline.isFinishing());
    }

    @Test
    public void saveChecksEachRequiredFieldInTurn() {
        // Each step names a field, the text to type into it, and the error expected after tapping
        // save, or null to only type. Filling a field lets the next step reach the following
        // check, in the order first name, last name, city, email.
        String[][] steps = {{"etfnm", "", "First Name required"}, {"etfnm", "Asha", null},
                {"etlnm", "", "Last Name required"}, {"etlnm", "Verma", null},
                {"etcity", "", "City required"}, {"etcity", "Pune", null},
                {"etemail", "", "Email required"}, {"etemail", "asha@example", "Invalid Email"}};
        for (String[] step : steps) {
            int id = profile.getResources().getIdentifier(step[0], "id", app.getPackageName());
            type(profile, id, step[1]);
            if (step[2] != null) {
                profile.findViewById(R.id.btnregister).performClick();
                assertEquals(step[2], String.valueOf(((EditText) profile.findViewById(id)).getError()));
            }
        }
        // Idling lets any request started by the taps reach the backend, so the null check shows
        // that nothing was sent.
        idle();
        assertNull(backend.received("edit_profile.php"));
    }

    @Test
    public void galleryPhotoAndCameraProofAreUploaded() throws Exception {
        File picked = new File(app.getCacheDir(), "gallery.jpg");
        // Four known bytes let the upload be compared byte for byte.
        Files.write(picked.toPath(), new byte[]{1, 2, 3, 4});

        profile.findViewById(R.id.iv).performClick();
        // Tapping the photo first asks for storage permission with request code 2; the grant is
        // then fed back by hand with the same code.
        assertEquals(2, shadowOf(profile).getLastRequestedPermission().requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        profile.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The picker dialog's gallery button starts a chooser, whose result is answered with the
        // file's URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.btngallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        profile.findViewById(R.id.ivproof).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btncamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        Bitmap thumbnail = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // The camera result carries an 8 by 8 bitmap in the data extra, the thumbnail form of a
        // camera result.
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));

        profile.findViewById(R.id.btnregister).performClick();
        waitFor(profile::isFinishing);
        Map<String, String> sent = backend.received("edit_profile.php");
        // The photo is uploaded under its file name, while the ID proof gets a generated .jpg
        // name; both files must have reached the backend.
        assertEquals("gallery.jpg", sent.get("photo"));
        assertArrayEquals(new byte[]{1, 2, 3, 4}, backend.upload("gallery.jpg"));
        assertTrue(sent.get("id_proof").endsWith(".jpg"));
        assertTrue(backend.upload(sent.get("id_proof")).length > 0);
        assertEquals("gallery.jpg", M.getUserInfo(app).getPhoto());
    }

    /** Taps a searchable spinner and picks an item in its dialog, after searching for it. */
    private void pick(int spinner, String item) {
        profile.findViewById(spinner).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The list is found by walking the dialog's view tree; its search box is the first child
        // of the list's parent.
        ListView list = findList(dialog.getWindow().getDecorView());
        ((EditText) ((android.view.ViewGroup) list.getParent()).getChildAt(0)).setText(item);
        // Typing filters the list; waiting for a single match makes position 0 the wanted item.
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        idle();
    }

    /**
     * Depth-first search in child order that returns the first ListView found, or null when the
     * tree has none.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String text(int id) {
        return ((EditText) profile.findViewById(id)).getText().toString();
    }
}
