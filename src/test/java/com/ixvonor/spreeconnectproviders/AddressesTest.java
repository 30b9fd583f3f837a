/*
 * Robolectric tests for saved addresses. Before each test, the current user's user-address and
 * primary-address nodes are cleared and MainActivity is started signed in. The tests open the list
 * from the menu, fill in or edit NewAddressActivity, feed it a place-picker result, and then check
 * both the list rows and the stored database values. List updates arrive through database
 * listeners, so assertions on them wait with waitFor.
 */
package com.ixvonor.spreeconnectproviders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.ixvonor.spreeconnectproviders.model.AddressPojo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: saved addresses, listed, added and edited through the Firebase stand-ins. */
public class AddressesTest extends TestSupport {
    /**
     * FIELDS and VALUES are parallel arrays: VALUES[i] is typed into FIELDS[i]. Their order also
     * has to match the order in which the form reports missing fields.
     */
    private static final int[] FIELDS = {R.id.editText5, R.id.editText6, R.id.editText7, R.id.editText8, R.id.editText9,
            R.id.editText10, R.id.editText11};
    /**
     * The last two entries have six and ten digits; saveShowsWhatIsMissing shows that shorter ones
     * are refused.
     */
    private static final String[] VALUES = {"Asha Verma", "12 MG Road", "Camp", "Maharashtra", "Pune", "411001", "9876543210"};
    /**
     * Read when the test object is built, so a current user must already exist by then or getUid
     * fails.
     */
    private final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    private MainActivity main;

    @Before
    public void signIn() {
        // Clearing both nodes stops an address saved by one test from showing up in the next.
        FirebaseDatabase.getInstance().getReference("user-address").child(uid).setValue(null);
        FirebaseDatabase.getInstance().getReference("primary-address").child(uid).setValue(null);
        main = startSignedIn("1");
    }

    @Test
    public void addressAddedWithPickedPlaceIsListed() {
        RecyclerView list = openAddresses();
        // An empty list still shows one row, reading "Add New Address".
        assertEquals("Add New Address", text(row(list, 0), R.id.txtAddressContact));

        main.findViewById(R.id.fabAddAddress).performClick();
        NewAddressActivity form = launch(nextStarted());
        for (int i = 0; i < FIELDS.length; i++) {
            type(form, FIELDS[i], VALUES[i]);
        }
        ((Switch) form.findViewById(R.id.switch1)).setChecked(true);
        // The map field starts a picker for a result. The reply built below hands back a name, an
        // address, latitude 18.5 and longitude 73.8 as an OK result.
        form.findViewById(R.id.mapView3).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("name", "Camp")
                .putExtra("address", "MG Road, Camp, Pune").putExtra("latitude", 18.5).putExtra("longitude", 73.8));
        assertEquals("MG Road, Camp, Pune", ((TextView) form.findViewById(R.id.mapView3)).getText().toString());
        form.findViewById(R.id.button_save_address).performClick();

        // Save finishes the form at once, but the list only changes once the database listener
        // fires, hence the wait below.
        assertTrue(form.isFinishing());
        // After the save, the single row holds the new contact, so the count stays at one.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && text(row(list, 0), R.id.txtAddressContact).equals("Asha Verma"));
        assertEquals("12 MG Road", text(row(list, 0), R.id.txtAddressLine1));
        // With switch1 on, the picked coordinates are also written to primary-address as
        // "latitude,longitude" text: 18.5 and 73.8 give "18.5,73.8".
        assertEquals("18.5,73.8", read("primary-address/" + uid).getValue());
    }

    @Test
    public void editedAddressKeepsItsKeyAndLocation() {
        // Seeds one address under key "k1", marked "isnotprimary" and "ishome", before the list is
        // opened.
        FirebaseDatabase.getInstance().getReference("user-address").child(uid).child("k1").setValue(new AddressPojo("Asha Verma",
                "12 MG Road", "Camp", "Maharashtra", "Pune", "411001", "9876543210", "isnotprimary", "ishome", "18.5,73.8", "k1"));
        RecyclerView list = openAddresses();
        row(list, 0).findViewById(R.id.imgEditAddress).performClick();
        NewAddressActivity form = launch(nextStarted());
        assertEquals("12 MG Road", ((EditText) form.findViewById(R.id.editText6)).getText().toString());
        // The seeded "ishome" value appears as switch4 checked.
        assertTrue(((Switch) form.findViewById(R.id.switch4)).isChecked());

        type(form, R.id.editText6, "14 MG Road");
        ((Switch) form.findViewById(R.id.switch1)).setChecked(true);
        form.findViewById(R.id.button_save_address).performClick();

        waitFor(() -> text(row(list, 0), R.id.txtAddressLine1).equals("14 MG Road"));
        // Editing updates the existing row in place instead of adding another.
        assertEquals(1, list.getAdapter().getItemCount());
        // The edit saved under the same key k1 and kept the stored location and home/office
        // values, although only the first line was changed.
        DataSnapshot saved = read("user-address/" + uid).child("k1");
        assertEquals("18.5,73.8", saved.child("address_current_location").getValue());
        assertEquals("ishome", saved.child("address_home_office").getValue());
        // Turning switch1 on while editing copies the already stored location into
        // primary-address.
        assertEquals("18.5,73.8", read("primary-address/" + uid).getValue());
    }

    @Test
    public void saveShowsWhatIsMissing() {
        // The "create" status opens an empty form, built on its own without the main screen.
        Intent create = new Intent(app, NewAddressActivity.class).putExtra("address_status", "create");
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, create).setup().get();
        // Each click marks the first empty field, in FIELDS order, with "feild required"; that
        // field is then filled so the next click moves on to the one after.
        for (int i = 0; i < FIELDS.length; i++) {
            form.findViewById(R.id.button_save_address).performClick();
            assertEquals("feild required", String.valueOf(((EditText) form.findViewById(FIELDS[i])).getError()));
            type(form, FIELDS[i], VALUES[i]);
        }
        // A five-digit pin code is refused with the same error as an empty field.
        type(form, R.id.editText10, "41100");
        form.findViewById(R.id.button_save_address).performClick();
        assertEquals("feild required", String.valueOf(((EditText) form.findViewById(R.id.editText10)).getError()));
        type(form, R.id.editText10, "411001");
        // A five-digit phone number is refused the same way.
        type(form, R.id.editText11, "98765");
        form.findViewById(R.id.button_save_address).performClick();
        assertEquals("feild required", String.valueOf(((EditText) form.findViewById(R.id.editText11)).getError()));

        type(form, R.id.editText11, "9876543210");
        // With every field valid but no location picked, save shows a toast and leaves the form
        // open.
        form.findViewById(R.id.button_save_address).performClick();
        assertEquals("Please select current address", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    private RecyclerView openAddresses() {
        shadowOf(main).clickMenuItem(R.id.menu_addresses);
        // The recycler and its adapter may appear only after the fragment loads, so both are
        // waited for.
        waitFor(() -> main.findViewById(R.id.recyclerSavedAddress) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerSavedAddress)).getAdapter() != null);
        return main.findViewById(R.id.recyclerSavedAddress);
    }

    /** The data at a path, as a listener hears it. */
    private DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener hand back the snapshot, since it may
        // only capture effectively final locals.
        DataSnapshot[] heard = new DataSnapshot[1];
        // A value listener first fires with the current data at the path. This one stays attached
        // after read returns.
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                heard[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor(() -> heard[0] != null);
        return heard[0];
    }

    /**
     * Returns the text of the TextView with the given id inside a list row.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
